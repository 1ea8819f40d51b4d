/*
 * Holds a copy of some cards and judges them as one same-suit group. isValid checks the suit, and
 * straightLength finds the longest consecutive run over the distinct sort values, counting the ace
 * as 1 as well. The fixed-length checks all compare against that one run length. combine picks the
 * stronger of two groups by size, then card by card.
 */
package app.poker.straight;

import app.model.Suit;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * A group of cards of one suit, as the same-suit games (High Card Flush and its kin) split a hand
 * into. Its straight flush is the longest run of consecutive ranks inside the group.
 */
public final class CardGroup {
    public final ArrayList<Card> cards = new ArrayList<>();

    public CardGroup(List<Card> cards) {
        // The elements are copied into this group's own list, so later changes to the caller's
        // list do not reach it.
        this.cards.addAll(cards);
    }

    /**
     * True when every card shares one suit; wild cards are left out of the check.
     */
    public final boolean isValid() {
        Suit suit = null;
        for (Card card : cards) {
            if (card.suit == Suit.Wild) {
                continue;
            }
            if (suit != null && card.suit != suit) {
                return false;
            }
            suit = card.suit;
        }
        return true;
    }

    /**
     * The length of the longest run of consecutive ranks, the ace playing high or low. Runs of
     * fewer than three cards give 0, so any positive value is a straight flush.
     */
    public final int straightLength() {
        // A sorted set drops duplicate values and orders the rest, so a pair adds only once to a
        // run.
        TreeSet<Integer> values = new TreeSet<>();
        for (Card card : cards) {
            values.add(card.sortValue());
            if (card.isAce()) {
                // Adding 1 for an ace lets A-2-3 form a run, while the ace's own 14 still serves
                // Q-K-A.
                values.add(1);
            }
        }

        int best = 0;
        int run = 0;
        int previous = -1;
        for (int value : values) {
            // Example: values {1,2,3,5,14} give runs 1,2,3,1,1, so best ends at 3.
            run = value == previous + 1 ? run + 1 : 1;
            best = Math.max(best, run);
            previous = value;
        }
        return best >= 3 ? best : 0;
    }

    public final boolean isStraightFlush() {
        // An ace adds two values, so the set can outnumber the cards; a five-card A-2-3-4-5 still
        // passes because values 1 to 5 form a run of 5.
        return isValid() && cards.size() >= 3 && straightLength() == cards.size();
    }

    public final boolean isThreeCardStraightFlush() {
        return straightLength() == 3;
    }

    public final boolean isFourCardStraightFlush() {
        return straightLength() == 4;
    }

    public final boolean isFiveCardStraightFlush() {
        return straightLength() == 5;
    }

    public final boolean isSixCardStraightFlush() {
        return straightLength() == 6;
    }

    public final boolean isSevenCardStraightFlush() {
        return straightLength() == 7;
    }

    /**
     * A seven-card straight flush topped by the ace.
     */
    public final boolean isSevenCardRoyalFlush() {
        return isSevenCardStraightFlush() && cards.stream().anyMatch(new CardPredicate(26));
    }

    /**
     * Returns the better of the two groups: more cards wins, and groups of equal size are compared
     * card by card from the highest. A full tie keeps this group.
     */
    public final CardGroup combine(CardGroup other) {
        if (other.cards.size() != cards.size()) {
            // Example: a four-card group beats a three-card group whatever their ranks.
            return other.cards.size() > cards.size() ? other : this;
        }

        ArrayList<Card> mine = new ArrayList<>(cards);
        ArrayList<Card> theirs = new ArrayList<>(other.cards);
        Card.sortForHand(mine, 0);
        Card.sortForHand(theirs, 0);
        // Sorting copies leaves both groups' own order untouched, and the equal sizes keep index i
        // in range for theirs.
        for (int i = 0; i < mine.size(); i++) {
            int compare = Integer.compare(mine.get(i).sortValue(), theirs.get(i).sortValue());
            if (compare != 0) {
                return compare > 0 ? this : other;
            }
        }
        return this;
    }
}
