/*
 * Deals a list of TileAnimation cards one at a time. animateNext removes the first pending card
 * and flies its view; on the clone path, the CardFlightListener it attaches calls animateNext
 * again when the flight ends, so cards fly in order until the list is empty and onFinished runs.
 * startNextFlight instead hands the next card to CardFlightTask off the UI thread. The pending
 * list is removed from in place, so it is shared with whoever built it.
 */
package app.anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.BaseApplication;
import app.core.TileAnimation;
import app.model.GameType;
import app.poker.straight.DealerEngine;

import app.animation.AnimationCallback;

import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import java.util.List;
import java.util.concurrent.Executors;

//
// Queue of TileAnimation objects that are animated one after another.
//
public final class CardFlightQueue {
    public final List<TileAnimation> pending;
    public final ViewGroup container;
    public final GameType game;
    /**
     * Runs whenever a dequeue finds the list empty. It is not cleared after running, so each later
     * call on an empty queue runs it again until reset or runAfterFlights replaces it.
     */
    public Runnable onFinished = null;

    public CardFlightQueue(List<TileAnimation> pending, ViewGroup container, GameType game) {
        this.pending = pending;
        this.container = container;
        this.game = game;
    }

    /**
     * Clearing onFinished first means the chain started here ends silently when the list empties.
     */
    public final void reset() {
        this.onFinished = null;
        this.animateNext();
    }

    /**
     * Unlike animateNext, this does not fly the card itself: a new single-thread executor runs a
     * mode 0 CardFlightTask, which posts the actual flight back to the activity's UI thread.
     */
    public final void startNextFlight(Activity activity) {
        if (!this.pending.isEmpty()) {
            TileAnimation nextCard = this.pending.get(0);
            this.pending.remove(nextCard);
            CardFlightTask task = new CardFlightTask(this, activity, nextCard);
            Executors.newSingleThreadExecutor().submit(task);
        } else {
            if (this.onFinished != null)
                this.onFinished.run();
        }
    }

    public final void runAfterFlights(Runnable runnable) {
        this.onFinished = runnable;
        this.animateNext();
    }

    //
    // Animate the next pending card. For most game types a PlayingCardView is replaced by a
    // temporary ImageView copy during the flight; the other types fly the card's own view.
    //
    public final void animateNext() {
        ImageView nextView;
        TileAnimation nextCard;
        ObjectAnimator cardFlight;
        final AnimatorSet set;

        // The clone path needs a container to hold the temporary copy. Games that report
        // usesPlainCardFlight, and any game when there is no container, fall through to the
        // own-view flight.
        if ((this.container != null) && (!this.game.usesPlainCardFlight())) {
            int ordinal = this.game.ordinal();
            // These nine GameType ordinals also skip the clone path and use the own-view flight
            // below.
            if (ordinal != 7 && ordinal != 13 && ordinal != 52 && ordinal != 20 && ordinal != 21 && ordinal != 25
                    && ordinal != 26 && ordinal != 46 && ordinal != 47) {
                if (!this.pending.isEmpty()) {
                    nextCard = this.pending.get(0);
                    this.pending.remove(0);
                    nextView = nextCard.imageView;
                    boolean animationClone = false;

                    if (nextView instanceof PlayingCardView) {
                        // Fly an ImageView copy of the card instead of the card itself.
                        final PlayingCardView actualCard = ((PlayingCardView) nextView);
                        // skipAnimation doubles as the face-up flag: true draws the face image,
                        // highlighted only if the game asks for it, and false draws the back
                        // unhighlighted.
                        final boolean showFaceUp = nextCard.skipAnimation; // Desired face orientation.

                        nextView = new ImageView(BaseApplication.instance.getApplicationContext());
                        nextView.setScaleType(ImageView.ScaleType.FIT_XY);
                        nextView.setImageBitmap(actualCard.createCardBitmap(showFaceUp ? actualCard.faceImageRes : actualCard.backImageRes, showFaceUp ? this.game.highlightsFaceUpCards() : false));
                        // The copy takes the real card's measured size, so the card must have been
                        // laid out first; an unmeasured card gives a 0 by 0 copy.
                        nextView.setLayoutParams(new ConstraintLayout.LayoutParams(actualCard.getMeasuredWidth(), actualCard.getMeasuredHeight()));
                        nextView.setId(View.generateViewId());

                        container.addView(nextView);
                        nextView.bringToFront(); // Place above any UI components.
                        nextView.setZ(100); // Place above any UI components.
                        animationClone = true; // Remove after animation finishes.
                    }

                    nextView.setX(nextCard.startX);
                    nextView.setY(nextCard.startY);
                    nextView.setAlpha(1f);
                    // The clone animates its translation to targetX and targetY, whereas the
                    // own-view path animates absolute X and Y to endX and endY; the two pairs of
                    // fields are not interchangeable.
                    cardFlight = ObjectAnimator
                            .ofPropertyValuesHolder(nextView,
                                    PropertyValuesHolder.ofFloat(View.TRANSLATION_X, nextCard.targetX),
                                    PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, nextCard.targetY));
                    cardFlight.addListener(new CardFlightListener(this, nextCard, nextView, animationClone));
                    set = new AnimatorSet();
                    set.play(cardFlight);
                    // The flight length comes from DealerEngine.payTable, the same value
                    // CardFlightTask uses.
                    set.setDuration(DealerEngine.payTable);
                    set.start();
                    // Returning here keeps the own-view block below from flying a second card. The
                    // return after the else likewise stops onFinished from running twice.
                    return;
                } else if (this.onFinished != null) {
                    this.onFinished.run();
                }
                return;
            }
        }

        // Fly the card's own view.
        if (!this.pending.isEmpty()) {
            nextCard = this.pending.get(0);
            this.pending.remove(0);
            nextView = nextCard.imageView;
            nextView.setX(nextCard.startX);
            nextView.setY(nextCard.startY);
            nextView.setAlpha(1f);
            cardFlight = (ObjectAnimator) ObjectAnimator
                    .ofPropertyValuesHolder(nextView, PropertyValuesHolder.ofFloat("X", nextCard.endX),
                            PropertyValuesHolder.ofFloat("Y", nextCard.endY));
            cardFlight.addListener(new AnimationCallback(1, this, nextCard));
            set = new AnimatorSet();
            set.play(cardFlight);
            set.setDuration(DealerEngine.payTable);
            set.start();
        } else {
            if (this.onFinished != null)
                this.onFinished.run();
        }
    }
}
