/*
 * Reacts to the end of a roulette animator by mode: mode 0 starts the wheel spin, and any other
 * mode shows the round's outcome and finishes it.
 */
package roulette.touch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;

import app.state.StatsState;

import alnovio.danny.riverboatgambler.core.games.roulette.views.RouletteVC;

import roulette.BetZone;

import java.util.ArrayList;

//
// Animator listener for the roulette wheel.
public final class WheelAnimationListener extends AnimatorListenerAdapter {
    public final int mode;
    public final RouletteVC vc;
    public final StatsState state;

    public WheelAnimationListener(RouletteVC vc, StatsState state, int mode) {
        this.mode = mode;
        this.vc = vc;
        this.state = state;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0: {
                // 3600 degrees is ten full turns about the wheel's center (pivot 0.5, 0.5 relative
                // to itself), so the spin ends at the same angle it started from.
                Animation wheelSpin = new RotateAnimation(0.0f, 3600.0f, 1, 0.5f, 1, 0.5f);
                wheelSpin.setDuration(3600);
                // fillAfter holds the final frame. Since that frame is a whole number of turns,
                // the rest angle WheelSpinListener sets is what stays visible.
                wheelSpin.setFillAfter(true);
                wheelSpin.setInterpolator(new DecelerateInterpolator());
                wheelSpin.setAnimationListener(new WheelSpinListener(this));
                this.vc.wheelImage.startAnimation(wheelSpin);
                break;
            }
            default: {
                this.vc.updateHistory(this.state.recentPockets);
                this.vc.totalBetLabel.setText(String.valueOf(""));
                ArrayList<BetZone> bets = this.state.losingZones;                    // Bet zones
                // Every losing zone is removed before finishRound2 runs.
                for (BetZone zone : bets)
                    this.vc.removeDynamicWager(zone, true);
                this.vc.currentGame.finishRound2();
                break;
            }
        }

    }
}
