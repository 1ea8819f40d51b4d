package app.belmetro.ui;

import app.state.StatsEvent;

import java.util.function.Predicate;

/**
 * Matches a {@link BelmetroCell} whose card rank equals a rank of the given
 * state: {@code mode == 1} compares with the secondary rank, any other mode
 * with the primary rank.
 */
public final class CardStateMatcher implements Predicate<Object> {

    /** 1 = match secondaryRank, otherwise match primaryRank. */
    public final int mode;
    public final StatsEvent state;

    public CardStateMatcher(StatsEvent state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final boolean test(Object input) {
        // Input must be a BelmetroCell; any other object throws ClassCastException.
        BelmetroCell cell = (BelmetroCell) input;
        boolean result = false;
        switch (mode) {
            case 0: result = cell.card.cardRef.rank == state.index; break;
            case 1: result = cell.card.cardRef.rank == state.capacity; break;
            // Unknown modes compare with the primary rank, the same as mode 0.
            default: result = cell.card.cardRef.rank == state.index; break;
        }
        return result;
    }
}
