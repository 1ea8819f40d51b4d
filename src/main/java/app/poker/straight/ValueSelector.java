/*
 * Predicate over three input shapes chosen by kind: a Card for the suit, natural and ace tests; an
 * Integer card index for the ten test; and a Map.Entry with a Number count for the four, three and
 * two of a kind tests. The kind is fixed at construction and unlisted kinds fall to the wild-card
 * test. A caller must pass the shape its kind expects, or the cast throws ClassCastException.
 */
package app.poker.straight;

import app.model.Suit;

import java.util.Map;
import java.util.function.Predicate;

/**
 * Card and rank count tests of the hand reader without fully wild cards, chosen by kind. Rank
 * counts are keyed by sort value, so an ace and a joker count together under 14.
 */
public final class ValueSelector implements Predicate<Object> {
    public final int kind;

    public ValueSelector(int kind) {
        this.kind = kind;
    }

    /**
     * Reads the count as a long, so Integer and Long counts compare alike.
     */
    private static long count(Object entry) {
        return ((Number) ((Map.Entry) entry).getValue()).longValue();
    }

    @Override
    public boolean test(Object o) {
        switch (kind) {
            // the four suit groups a hand is laid out in, by printed suit
            case 0:
                return ((Card) o).baseSuit == Suit.Diamonds;
            case 1:
                return ((Card) o).baseSuit == Suit.Clubs;
            case 2:
                return ((Card) o).baseSuit == Suit.Hearts;
            case 3:
                return ((Card) o).baseSuit == Suit.Spades;
            // a ten, taken out of a Spanish 21 shoe (the shoe holds card indexes)
            case 4:
                // Builds a Card from the index only to read its rank; only rank 10 matches, so
                // jack, queen and king (11 to 13) do not.
                return new Card((Integer) o).rank == 10;
            case 6:
            case 7:
                // Counts are compared with ==, so a count of 5 (four aces plus a joker, all under
                // 14) matches none of the four, three or two of a kind kinds.
                return count(o) == 4;
            case 11:
            case 17:
            case 20:
                return count(o) == 2;
            case 8:
            case 9:
            case 12:
            case 13:
            case 14:
            case 16:
            case 18:
            case 22:
            case 23:
            case 28:
            case 29:
                return count(o) == 3;
            case 24:
                return ((Card) o).suit != Suit.Wild;
            // aces, counting jokers
            case 25:
                return ((Card) o).sortValue() == 14;
            // natural aces
            case 26:
                // Both tests are needed, because sortValue 14 alone also matches a joker.
                return ((Card) o).sortValue() == 14 && ((Card) o).suit != Suit.Wild;
            // Kinds 5, 10, 15, 19, 21 and 27: wild cards.
            default:
                return ((Card) o).suit == Suit.Wild;
        }
    }
}
