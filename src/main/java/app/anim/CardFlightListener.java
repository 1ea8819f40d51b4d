package app.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

import app.core.TileAnimation;
import app.threecard.ViewActionTask;

//
// Animation listener for card dealing. After each card is dealt, the queue is asked to
// start the next pending card.
//
public final class CardFlightListener extends AnimatorListenerAdapter {
    public final CardFlightQueue queue;
    public final TileAnimation card;
    public final ImageView view;
    // true when the view is a temporary copy that is removed afterwards
    public final boolean removeAfter;

    public CardFlightListener(CardFlightQueue queue, TileAnimation card, ImageView view, boolean removeAfter) {
        this.queue = queue;
        this.card = card;
        this.view = view;
        this.removeAfter = removeAfter;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // The card's optional start action runs when the flight begins; null means none.
        ViewActionTask onStart = this.card.animator;
        if (onStart != null)
            onStart.run();
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        Runnable onEnd = this.card.onEnd;
        if (onEnd != null)
            onEnd.run();

        // The real card is shown and the flown copy hidden and returned to the start point, so the
        // swap leaves no gap.
        this.card.imageView.setAlpha(1f); // Card in frame
        View flown = this.view;
        flown.setAlpha(0f); // Animation card out of frame
        flown.setX(this.card.startX);
        flown.setY(this.card.startY);

        // Only temporary copies are removed; a card's own view stays in the layout.
        if (this.removeAfter)
            this.queue.container.removeView(flown);

        // Each finished flight starts the next one, so cards are dealt strictly one at a time.
        this.queue.animateNext();
    }
}
