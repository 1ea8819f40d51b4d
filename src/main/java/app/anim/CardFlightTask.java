/*
 * Carries one card flight from a background executor to the UI thread. The mode 0 instance created
 * by CardFlightQueue.startNextFlight only posts a mode 1 copy through runOnUiThread. That copy
 * moves the card's own view from its start point to its end point with ViewAnimator.
 */
package app.anim;

import android.app.Activity;
import android.view.View;

import app.cards.CardLandingAction;
import app.core.TileAnimation;
import app.game.DispatchRunnable;
import app.poker.straight.DealerEngine;
import app.animation2.AnimatorListener;
import app.animation2.ViewAnimator;

//
// Runnable for a card flight animation.
//
//     0 -> hand the flight over to the UI thread
//     1 -> run the flight
//
public final class CardFlightTask implements Runnable {
    public final CardFlightQueue queue;
    public final int mode;
    public final TileAnimation card;
    public final Activity activity;

    public CardFlightTask(CardFlightQueue queue, Activity activity, TileAnimation card) {
        this.mode = 0;
        this.queue = queue;
        this.activity = activity;
        this.card = card;
    }

    /**
     * Same fields as the other constructor; only the swapped argument order selects mode 1.
     */
    public CardFlightTask(CardFlightQueue queue, TileAnimation card, Activity activity) {
        this.mode = 1;
        this.queue = queue;
        this.card = card;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.activity.runOnUiThread(new CardFlightTask(this.queue, this.card, this.activity));
                break;
            default:
                // Resetting position and alpha before animating makes the flight always begin at
                // startX, startY and fully visible, whatever state the view was left in.
                this.card.imageView.setX(this.card.startX);
                this.card.imageView.setY(this.card.startY);
                this.card.imageView.setAlpha(1f);
                ViewAnimator animator = ViewAnimator.of(this.card.imageView);
                animator.duration(DealerEngine.payTable);
                animator.animateProperty(View.X, this.card.endX);
                animator.animateProperty(View.Y, this.card.endY);
                // Z rises to 15 during the flight so the card draws above siblings with lower
                // elevation.
                animator.animateProperty(View.Z, 15);
                DispatchRunnable onAnimateFinish = new DispatchRunnable(this.card, 7);
                animator.animator().addListener(new AnimatorListener(onAnimateFinish, 0));
                animator.animator().addListener(new AnimatorListener(new CardLandingAction(this.queue, this.card, this.activity), 4));
                animator.start2();
                break;
        }
    }
}
