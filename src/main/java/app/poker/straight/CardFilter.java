/*
 * Predicate whose mode picks both the type the tested object is cast to and how it is compared
 * with value: modes 0 and 5 match a Card's sortValue, 1 and 2 match its value or sortValue (1 also
 * rejects Wild-suit cards), 3 and 4 test the rankHistory size of a Map.Entry's HandFinder value, 6
 * a PayEntry tier, and any other mode a blackjack Hand total.
 */
package app.poker.straight;

import app.model.Suit;
import app.paytable.PayEntry;
import blackjack.Hand;
import java.util.Map;
import java.util.function.Predicate;

public final class CardFilter implements Predicate<Object> {
    public final int mode;
    public final int value;

    /**
     * The parameters come as value then mode, the reverse of the field order, so swapped arguments
     * still compile but filter on the wrong thing.
     */
    public CardFilter(final int value, final int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final boolean test(final Object o) {
        switch (mode) {
            case 0: return ((Card) o).sortValue() == value;
            case 1: {
                final Card card = (Card) o;
                return (card.value == value || card.sortValue() == value) && card.suit != Suit.Wild;}
            case 2: {
                final Card card = (Card) o;
                return (card.value == value || card.sortValue() == value);}
            case 3: return ((HandFinder) ((Map.Entry) o).getValue()).rankHistory.size() == value;
            case 4: {
                final Map.Entry entry = (Map.Entry) o;
                // Mode 4 narrows mode 3 to entries whose HandFinder also reports zero from
                // countMatchingRanks.
                return ((HandFinder) entry.getValue()).rankHistory.size() == value && ((HandFinder) entry.getValue()).countMatchingRanks() == 0;}
            case 5: return ((Card) o).sortValue() == value;
            case 6: return ((PayEntry) o).tier == value;
            default: return ((Hand) o).getTotal() == value;
        }
    }
}
