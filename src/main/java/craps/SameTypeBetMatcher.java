/*
 * Picks out bets placed on the same zone as bet, comparing by reference; every kind runs this one
 * test.
 */
package craps;

import app.casino.game.Placement;

import java.util.function.Predicate;

// Matches bets on the same zone as the given bet.
public final class SameTypeBetMatcher implements Predicate<Object> {

    public final int kind;
    /**
     * Its zone is read on every test, so the current zone at call time is used.
     */
    public final Placement bet;

    public SameTypeBetMatcher(Placement bet, int kind) {
        this.kind = kind;
        this.bet = bet;
    }
    @Override
    public final boolean test(final Object obj) {
        switch (kind) {
            default:
                return ((Placement) obj).zone == bet.zone;
            case 1:
                return ((Placement) obj).zone == bet.zone;
            case 2:
                return ((Placement) obj).zone == bet.zone;
        }
    }
}
