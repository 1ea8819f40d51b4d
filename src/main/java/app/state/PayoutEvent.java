/*
 * Event carrying a poker Hand, a comparable rank and a payload for payout listeners such as
 * EventSink.onSinkEnd. The card form stores a rank Card and a fresh HandState as the payload, and
 * the hand form stores a second Hand as the rank and a Runnable that run() invokes.
 */
package app.state;

import app.model.GameType;
import app.poker.straight.Card;
import app.poker.straight.Hand;

import java.util.ArrayList;

// Event for payout handling
public final class PayoutEvent extends EventBase {
    public final Comparable rank;
    public final Hand hand;
    public final Object payload;

    public PayoutEvent(Hand hand, Card rank) {
        GameType gameType = GameType.Undefined;
        // The no-argument HandState leaves these fields unset, so each one is filled here to match
        // the defaults of HandState(int).
        HandState state = new HandState();
        state.count = 1;
        state.index = 0;
        state.cards = new ArrayList();
        state.doubled = false;
        state.surrendered = false;
        state.active = true;
        this.payload = state;
        this.rank = rank;
        this.hand = hand;
    }

    public PayoutEvent(Hand hand, Hand rank, Runnable payload) {
        this.hand = hand;
        this.rank = rank;
        this.payload = payload;
    }

    // Runs the payload as a Runnable when one is set
    public void run() {
        // Call only on events built with the Runnable form: a HandState payload from the card form
        // fails this cast with ClassCastException, while a null Runnable is skipped.
        Runnable callback = (Runnable) payload;
        if (callback != null) {
            callback.run();
        }
    }
}
