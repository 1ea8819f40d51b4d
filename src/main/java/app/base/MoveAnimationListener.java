package app.base;

import android.animation.Animator;
import android.view.View;

import alnovio.danny.riverboatgambler.core.controls.BaseButton;

/**
 * While a button moves to a bet button, the moving button carries the bet's amount; at the end the
 * bet button gets it back and the moving button is re-centered. Optionally ends the round.
 */
public final class MoveAnimationListener implements Animator.AnimatorListener {
    public final BaseButton betButton;
    public final BaseButton movingButton;
    public final TableActivity activity;
    public final Runnable callback;
    public final boolean flag;
    public final double amount;

    public MoveAnimationListener(
            TableActivity activity, BaseButton betButton, BaseButton movingButton,
            double amount, boolean flag, Runnable callback
    ) {
        this.activity = activity;
        this.betButton = betButton;
        this.movingButton = movingButton;
        this.amount = amount;
        this.flag = flag;
        this.callback = callback;
    }

    public final void onAnimationCancel(Animator a) { }

    public final void onAnimationRepeat(Animator a) { }

    public final void onAnimationEnd(Animator anim) {

        // Move and animation complete
        betButton.setAmount(amount);
        // Hidden while re-centered so the jump back is not drawn.
        movingButton.setVisibility(View.GONE);
        activity.positionCentered(movingButton);
        movingButton.setVisibility(View.VISIBLE);
        betButton.setEnabled(false);

        // End the round if requested
        if (flag)
            activity.currentGame.endRound();

        // callback is called without a null check, so it must not be null.
        callback.run();
    }

    public final void onAnimationStart(Animator arg0) {

        betButton.resetWager();
        movingButton.setAmount(amount);
    }
}
