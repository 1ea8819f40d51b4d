/*
 * Animator listener for one step of a sequence that moves an item's value from its button into a
 * temporary view and back. On start the button's wager is reset and the view shows the value; on
 * end the button gets the value back and the view is hidden, removed from the root layout and
 * cleared.
 */
package app.base;

import android.animation.Animator;
import android.view.View;

public final class ViewTransitionListener implements Animator.AnimatorListener {
    public final ButtonState item;
    public final int position;
    public final int targetPosition;
    public final Runnable callback;
    public final TableActivity activity;

    public ViewTransitionListener(TableActivity activity, ButtonState item, int position, int targetPosition, Runnable callback) {
        this.activity = activity;
        this.item = item;
        this.position = position;
        this.targetPosition = targetPosition;
        this.callback = callback;
    }

    public final void onAnimationCancel(Animator a) { }

    public final void onAnimationRepeat(Animator a) { }

    public final void onAnimationEnd(Animator anim) {

        item.button.setAmount(item.value);
        item.view.setVisibility(View.GONE);
        activity.rootLayout.removeView(item.view);
        item.view = null;

        // Fire callback if we are at the end of the sequence
        if(position == targetPosition && callback != null)
            callback.run();
    }

    public final void onAnimationStart(Animator arg0) {

        item.button.resetWager();
        item.view.setAmount(item.value);
    }
}
