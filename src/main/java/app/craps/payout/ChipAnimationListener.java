/*
 * Handles the end of a chip animation in one of two phases, chosen by which constructor was used.
 * Phase 0 comes from PayoutAnimator.animateToPoint: it queues the moved view for later removal,
 * shows the running payout total on odds-payout views, and runs the continuation. Phase 1 comes
 * from animateFromOrigin: it removes the chip for pay-and-remove bets, shows that bet's pay plus
 * return, and then starts a phase-0 leg to the side point that carries the same continuation.
 */
package app.craps.payout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import alnovio.danny.riverboatgambler.core.controls.BaseButton;

import app.casino.game.Placement;

public final class ChipAnimationListener extends AnimatorListenerAdapter {
    public final ChipAnimationState chipState;
    public final Runnable onEnd;
    public final int phase;

    public ChipAnimationListener(final ChipAnimationState chipState, final Runnable onEnd) {
        this.phase = 0;
        this.chipState = chipState;
        this.onEnd = onEnd;
    }

    /**
     * The animator argument only selects phase 1 and is not stored.
     */
    public ChipAnimationListener(final PayoutAnimator payoutAnimator, final ChipAnimationState chipState, final Runnable onEnd) {
        this.phase = 1;
        this.chipState = chipState;
        this.onEnd = onEnd;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        switch (this.phase) {
            case 0: {
                // These views stay on screen until PayoutAnimator.removeAllViews detaches them all
                // in one pass.
                PayoutAnimator.removedViews.add(this.chipState.view);
                if (this.chipState.isOddsPayout()) {
                    ((BaseButton) this.chipState.view).setAmount(PayoutAnimator.totalPayout);
                }
                final Runnable onEnd = this.onEnd;
                if (onEnd != null) {
                    onEnd.run();
                }
                return;
            }
            default: {
                final ChipAnimationState chipState = this.chipState;
                final View chip = chipState.chip;
                final Placement bet = chipState.bet;
                // Only pay-and-remove chips are taken off the table here; for example, pay 10 with
                // return 5 relabels the moving view as 15.
                if (bet.tally.outcome == ChipOutcome.IsPayAndRemove) {
                    final ViewGroup viewGroup = (ViewGroup) chip.getParent();
                    if (viewGroup != null) {
                        viewGroup.removeView(chip);
                    }
                    ((BaseButton) chipState.view).setAmount(bet.tally.payAmount + bet.tally.returnAmount);
                }
                // The continuation is passed on, so it runs only after this second leg ends.
                PayoutAnimator.animateToPoint(chipState, PayoutAnimator.sidePoint, this.onEnd);
                return;
            }
        }
    }
}
