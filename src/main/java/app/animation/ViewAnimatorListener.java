/*
 * Runs a finishing step when an animator ends; kinds other than 2 do nothing, leaving the view as
 * the animation left it.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Finishes a view animation; the kind selects the step. Kind 2 ends the slide of a bonus button:
 * the button was raised above the table for the slide and goes back to the low Z it has when
 * placed without animation.
 */
public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    public final View view;
    public final int kind;

    public ViewAnimatorListener(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 2) {
            // onAnimationEnd also follows a cancel, so a cancelled slide is lowered too.
            view.setZ(5);
        }
    }
}
