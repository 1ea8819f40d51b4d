/*
 * Tests whether a card has a given suit and a given number, with mode choosing how the number is
 * checked. CyraLiaGame uses mode 1 to build flushes and mode 0 to build straight flushes.
 */
package cyralia;

import app.model.Suit;

import app.poker.straight.Card;

import java.util.function.Predicate;

public final class SuitRankFilter implements Predicate<Object> {
    public final Suit card;
    public final int value;
    public final int mode;

    public SuitRankFilter(Suit card, int value, int mode) {
        this.mode = mode;
        this.card = card;
        this.value = value;
    }

    /**
     * Sets the same fields as the other constructor, with value and suit taken in the opposite
     * order.
     */
    public SuitRankFilter(int value, Suit card, int mode) {
        this.value = value;
        this.card = card;
        this.mode = mode;
    }

    @Override
    public final boolean test(Object o) {
        return switch (mode) {
            // Mode 0 also accepts a rank match, so either numbering of a card can meet the target.
            case 0 -> ((Card) o).suit == card && (((Card) o).sortValue() == value || ((Card) o).rank == value);
            case 1 -> ((Card) o).suit == card && ((Card) o).sortValue() == value;
            case 2 -> ((Card) o).sortValue() == value && ((Card) o).suit == card;
            default -> (((Card) o).value == value || ((Card) o).sortValue() == value) && ((Card) o).suit == card;
        };
    }
}
