/*
 * Runnable that animates a button's translation to a given position over 500 ms and hands the end
 * of the move to a MoveAnimationListener. Kind 0 only reposts a copy of itself with kind 1 to the
 * activity's UI thread, so it can be started from any thread; any other kind builds and starts the
 * animator directly, which must happen on the UI thread.
 */
package app.base;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import alnovio.danny.riverboatgambler.core.controls.BaseButton;

public final class ButtonMoveTask implements Runnable {
    public final float startX;
    public final float startY;
    public final TableActivity activity;
    public final BaseButton button;
    public final BaseButton nextButton;
    public final Runnable onEnd;
    public final int kind;
    public final double amount;
    public final boolean flag;

    public ButtonMoveTask(
            TableActivity activity, float startX, float startY,
            BaseButton button, BaseButton nextButton,
            double amount, boolean flag, Runnable onEnd, int kind
    ) {
        this.kind = kind;
        this.activity = activity;
        this.startX = startX;
        this.startY = startY;
        this.button = button;
        this.nextButton = nextButton;
        this.amount = amount;
        this.flag = flag;
        this.onEnd = onEnd;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Rerun this task on the UI thread
                activity.runOnUiThread(
                        new ButtonMoveTask (
                                activity, startX, startY,
                                button, nextButton, amount, flag, onEnd, 1
                        )
                );
                break;
            }
            default: {
                // startX and startY are translation targets, offsets from the layout position
                // rather than absolute coordinates; only end values are given, so the move starts
                // from the current translation.
                PropertyValuesHolder pvhTX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, startX);
                PropertyValuesHolder pvhTY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, startY);

                ObjectAnimator animPosition = ObjectAnimator.ofPropertyValuesHolder(button, pvhTX, pvhTY);
                // The listener receives nextButton as the bet button and the moved button as the
                // moving button.
                animPosition.addListener(new MoveAnimationListener(activity, nextButton, button, amount, flag, onEnd));
                animPosition.setDuration(500);
                animPosition.start();
            }
        }
    }
}
