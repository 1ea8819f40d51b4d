/*
 * Holds the data for animating one chip: the view to move, the chip and bet it stands for, the
 * chip's position when the state was built, and a duration chosen from the bet's outcome.
 */
package app.craps.payout;

import android.graphics.Point;
import android.view.View;

import alnovio.danny.riverboatgambler.core.controls.BaseButton;

import app.casino.game.Placement;

import java.util.Arrays;

public final class ChipAnimationState {
    public final Placement bet;
    public final View view;
    public final Point origin;
    public final BaseButton chip;
    public long durationMs;

    public ChipAnimationState(final BaseButton baseButton, final Placement bet, final BaseButton chip) {
        this.view = baseButton;
        this.origin = new Point((int) chip.getX(), (int) chip.getY());
        this.bet = bet;
        this.chip = chip;
        long n2;
        // Losing chips move in 500 ms and all others in 1000 ms; PayoutAnimator sets the duration
        // to 0 for losing hop or horn chips.
        if (bet.tally.outcome == ChipOutcome.IsLoseAndRemove) {
            n2 = 500L;
        } else {
            n2 = 1000L;
        }
        this.durationMs = n2;
    }

    /**
     * True for pay-and-remove, refund-and-remove and off-and-on payouts; these views scale to 2
     * when moved to a point.
     */
    public final boolean isOddsPayout() {
        return Arrays.asList(ChipOutcome.IsPayAndRemove, ChipOutcome.IsRefundAndRemove, ChipOutcome.IsOffAndOnPayout).contains(this.bet.tally.outcome);
    }
}
