/*
 * Animator listener that places a button when its animation starts and removes the animated target
 * from its parent when the animation ends. Mode 1 centers the button through the activity; any
 * other mode centers it horizontally and parks it far above the screen.
 */
package app.base;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.ViewGroup;

import alnovio.danny.riverboatgambler.core.controls.BaseButton;

public final class ButtonAnimatorListener implements Animator.AnimatorListener {
    public final BaseButton button;
    public final int mode;
    public final TableActivity activity;

    public ButtonAnimatorListener(TableActivity activity, int mode, BaseButton button) {
        this.activity = activity;
        this.mode = mode;
        this.button = button;
    }

    public final void onAnimationCancel(Animator a) { }

    public final void onAnimationRepeat(Animator a) { }

    public final void onAnimationEnd(Animator anim) {
        Object object = ((ObjectAnimator) anim).getTarget();
        // Only BaseButton targets are detached; the cast to ObjectAnimator assumes this listener
        // is attached to one.
        if (object == null || !(object instanceof BaseButton))
            return;

        BaseButton button = (BaseButton)object;

        ViewGroup vgroup = (ViewGroup) button.getParent();
        vgroup.removeView(button);
    }

    public final void onAnimationStart(Animator arg0) {

        switch (mode) {
            case 1: {
                activity.positionCentered(button);
                break;
            }
            default: {
                int buttonSize = button.getMeasuredHeight() / 2;

                // Center the button horizontally and park it above the screen
                button.setX(activity.screenWidth / 2 - buttonSize / 2);
                button.setY(-2000);
            }
        }
    }
}
