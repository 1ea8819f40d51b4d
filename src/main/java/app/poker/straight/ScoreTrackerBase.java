/*
 * A Hand that counts dealer card reveals. The revealed count starts at 0, and each of the three
 * reveal methods increments it and wraps the new count in a DealEvent. reset() clears the count
 * along with the hand.
 */
package app.poker.straight;

import events.DealEvent;

/**
 * The dealer's hand in games that turn the dealer cards up one at a time as wagers are pulled or
 * paid: each reveal reports the number of the next card to turn (1 for the first).
 */
public final class ScoreTrackerBase extends Hand {
    public int startingScore;
    private int revealed;

    public ScoreTrackerBase(int capacity) {
        super(capacity);
    }

    /**
     * Reports the next dealer card to turn up. The three names are used by different games.
     */
    public DealEvent drawCard() {
        // Incrementing before the event is built makes the first reveal report 1 and the second 2;
        // the count is not bounded by the capacity.
        revealed++;
        return new DealEvent(revealed);
    }

    public DealEvent pollScore() {
        return drawCard();
    }

    public DealEvent snapshot() {
        return drawCard();
    }

    @Override
    public void reset() {
        super.reset();
        // Runs after super.reset(), so the next reveal reports 1 again.
        revealed = 0;
    }
}
