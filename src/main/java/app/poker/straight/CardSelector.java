/*
 * Tests a card, or a rank-count map entry, against one criterion fixed by the integer kind given
 * at construction, so one instance can serve as a filter predicate. Several kinds share one test,
 * and any kind not listed falls to the wild-card test. The input must match what the kind expects:
 * card kinds cast to Card, and pair kinds cast to Map.Entry with a Number value, so a mismatched
 * input throws ClassCastException.
 */
package app.poker.straight;

import app.model.Suit;

import java.util.Map;
import java.util.function.Predicate;

/**
 * Card tests of the fully wild hand reader, chosen by kind: wild cards, natural cards, pairs
 * among the rank counts, and the natural cards of a royal flush.
 */
public final class CardSelector implements Predicate<Object> {
    public final int kind;

    public CardSelector(int kind) {
        this.kind = kind;
    }

    /**
     * A wild card never matches a rank here even if its rank field holds that value, so a joker
     * never counts as a natural ace or king.
     */
    private static boolean hasRank(Object o, int rank) {
        Card card = (Card) o;
        return card.suit != Suit.Wild && card.rank == rank;
    }

    @Override
    public boolean test(Object o) {
        // Kinds that share a case share a test; e.g., kinds 0 and 23 both pick natural aces (rank
        // 1), while kind 1 reaches default and picks wild cards.
        switch (kind) {
            // royal cards: ace, king, queen, jack and ten
            case 0:
            case 23:
                return hasRank(o, 1);
            case 7:
            case 24:
            case 28:
                return hasRank(o, 13);
            case 8:
            case 25:
            case 29:
                return hasRank(o, 12);
            case 26:
                return hasRank(o, 11);
            case 27:
                return hasRank(o, 10);
            // pairs among the rank counts
            case 10:
            case 12:
            case 15:
            case 17:
                // Exactly two, so an entry with count 3 fails and a trip is not read as a pair.
                return ((Number) ((Map.Entry) o).getValue()).longValue() == 2;
            // natural cards
            case 18:
            case 19:
            case 21:
                return ((Card) o).suit != Suit.Wild;
            // Kinds 1 to 6, 9, 11, 13, 14, 16, 20 and 22: wild cards.
            default:
                return ((Card) o).suit == Suit.Wild;
        }
    }
}
