/*
 * Moves a one-card-at-a-time flight queue forward: once a card lands, its optional end action runs
 * first, then the queue is asked to start its next flight on the same activity.
 */
package app.cards;

import android.app.Activity;

import app.anim.CardFlightQueue;
import app.core.TileAnimation;

/**
 * Runs when a card flown on its own view has landed: the card's end action runs, then the queue
 * flies the next pending card.
 */
public final class CardLandingAction implements Runnable {
    public final CardFlightQueue queue;
    public final TileAnimation card;
    public final Activity activity;

    public CardLandingAction(CardFlightQueue queue, TileAnimation card, Activity activity) {
        this.queue = queue;
        this.card = card;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (card.onEnd != null) {
            card.onEnd.run();
        }
        queue.startNextFlight(activity);
    }
}
