/*
 * Slides the activity's results view horizontally to a given translationX over 500 ms, with a
 * callback attached. Kind 0 posts a kind 1 copy through runOnUiThread. Kind 1 builds the animator
 * and attaches AnimatorListener with the callback.
 */
package app.base;

import android.animation.ObjectAnimator;
import android.view.View;

import app.animation2.AnimatorListener;

public final class SlideXRunnable implements Runnable {
    public final  int kind;
    public final  TableActivity activity;
    public final  float distance;
    public final  Runnable callback;

    public SlideXRunnable(TableActivity tableActivity, float distance, Runnable runnable, int kind) {
        this.kind = kind;
        this.activity = tableActivity;
        this.distance = distance;
        this.callback = runnable;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Runnable runnable = this.callback;
        float distance = this.distance;
        TableActivity tableActivity = this.activity;
        switch (kind) {
            case 0:
                tableActivity.runOnUiThread(new SlideXRunnable(tableActivity, distance, runnable, 1));
                return;
            default:
                // distance is the target translationX, not an offset from the current position, so
                // a distance of 0 returns the view to its laid-out place whatever its current
                // translation.
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(tableActivity.resultsView, View.TRANSLATION_X, distance);
                ofFloat.addListener(new AnimatorListener(runnable, 4));
                ofFloat.setDuration(500L);
                // Without a results view, skip the animation and run the callback directly.
                if (tableActivity.resultsView != null) {
                    ofFloat.start();
                    return;
                } else if (runnable != null) {
                    runnable.run();
                    return;
                } else {
                    return;
                }
        }
    }
}
