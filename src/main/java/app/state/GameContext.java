/*
 * An event carrying two hands and an optional follow-up step. The screen calls complete() after
 * showing the hands, which runs the step. card is the only mutable field and is set after
 * construction.
 */
package app.state;

import app.poker.straight.Hand;

/**
 * Hands the dealer and community hands of a game to its screen together with the step to run
 * once the screen has shown them.
 */
public final class GameContext extends EventBase {
    public final Hand hand;
    public final Hand communityHand;
    /**
     * The single card the screen is asked to show, when there is one; null otherwise.
     */
    public Object card;
    public final Runnable onComplete;

    public GameContext(Hand hand, Hand communityHand, Runnable onComplete) {
        this.hand = hand;
        this.communityHand = communityHand;
        this.onComplete = onComplete;
    }

    /**
     * Runs the follow-up step, if the game supplied one.
     */
    public void complete() {
        // A null onComplete is allowed and makes complete() do nothing; each call to complete()
        // runs the step again.
        if (onComplete != null) {
            onComplete.run();
        }
    }
}
