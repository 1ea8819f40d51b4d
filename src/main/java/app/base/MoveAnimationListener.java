package app.base;

import android.animation.Animator;
import android.view.View;

import alnovio.danny.riverboatgambler.core.controls.BaseButton;

/**
 * Transfers amount from one button to another while the move animates, optionally ending the
 * round.
 */
public final class MoveAnimationListener implements Animator.AnimatorListener {
    public final BaseButton from;
    public final BaseButton to;
    public final TableActivity activity;
    public final Runnable callback;
    public final boolean flag;
    public final double amount;

    public MoveAnimationListener(
            TableActivity activity, BaseButton from, BaseButton to,
            double amount, boolean flag, Runnable callback
    ) {
        this.activity = activity;
        this.from = from;
        this.to = to;
        this.amount = amount;
        this.flag = flag;
        this.callback = callback;
    }

    public final void onAnimationCancel(Animator a) { }

    public final void onAnimationRepeat(Animator a) { }

    public final void onAnimationEnd(Animator anim) {

        // Move and animation complete
        from.setAmount(amount);
        // Hidden while re-centered so the jump back is not drawn.
        to.setVisibility(View.GONE);
        activity.positionCentered(to);
        to.setVisibility(View.VISIBLE);
        from.setEnabled(false);

        // End the round if requested
        if (flag)
            activity.currentGame.endRound();

        // callback is called without a null check, so it must not be null.
        callback.run();
    }

    public final void onAnimationStart(Animator arg0) {

        from.resetWager();
        to.setAmount(amount);
    }
}
