/*
 * Animates a button state's view to the given translation X and Y over 500 ms, passing index,
 * count and callback to ViewTransitionListener for the animation's end. Kind 0 only posts a copy
 * with kind 1 through runOnUiThread. Kind 1 builds and starts the animator, so callers off the UI
 * thread should pass kind 0 because view properties must be changed on the UI thread.
 */
package app.base;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public final class TranslateAnimationRunnable implements Runnable {
    public final  int kind;
    public final  TableActivity activity;
    public final  float startX;
    public final  float startY;
    public final  ButtonState view;
    public final  int index;
    public final  int count;
    public final  Runnable callback;

    public TranslateAnimationRunnable(TableActivity tableActivity, float startX, float startY, ButtonState buttonState, int index, int count, Runnable runnable, int kind) {
        this.kind = kind;
        this.activity = tableActivity;
        this.startX = startX;
        this.startY = startY;
        this.view = buttonState;
        this.index = index;
        this.count = count;
        this.callback = runnable;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Re-run this animation on the UI thread.
                TableActivity tableActivity = this.activity;
                tableActivity.runOnUiThread(new TranslateAnimationRunnable(tableActivity, this.startX, this.startY, this.view, this.index, this.count, this.callback, 1));
                return;
            default:
                // startX and startY are the end values for TRANSLATION_X and TRANSLATION_Y; the
                // animation starts from the view's current translation.
                ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(this.view.view, PropertyValuesHolder.ofFloat(View.TRANSLATION_X, this.startX), PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, this.startY));
                ofPropertyValuesHolder.addListener(new ViewTransitionListener(this.activity, this.view, this.index, this.count, this.callback));
                ofPropertyValuesHolder.setDuration(500L);
                ofPropertyValuesHolder.start();
                return;
        }
    }
}
