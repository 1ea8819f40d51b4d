/*
 * Animator callback for one Keno draw. When the flight ends it marks the target spot Win or Lose
 * by whether the game's picks contain it, then hides the shared drawn-ball view and parks it at
 * windowLocation. Next it either starts the following draw with the same remaining list or ends
 * the round through finishRound2.
 */
package kenoanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import alnovio.danny.riverboatgambler.core.games.keno.views.KenoVC;

import keno.BallState;
import keno.KenoBall;

import java.util.List;

/**
 * Ends the flight of one drawn Keno ball: the board spot shows the draw (a win when the player
 * picked it, a loss that the next round clears otherwise), the drawn ball goes back to its home
 * spot, and the next ball is drawn until none are left, when the round is finished.
 */
public final class DrawnBallListener extends AnimatorListenerAdapter {
    public final KenoVC view;
    public final KenoBall target;
    public final List<Integer> remaining;

    public DrawnBallListener(KenoVC view, KenoBall target, List<Integer> remaining) {
        this.view = view;
        this.target = target;
        this.remaining = remaining;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // picks.contains uses the ball's equals, so a target that is not in picks, including a
        // picked ball held as a different object, becomes Lose.
        target.setKenoBallState(view.kenoGame.picks.contains(target) ? BallState.Win : BallState.Lose);
        // The ball view is reset before the next animation so every flight starts hidden from the
        // same window position.
        view.drawnBall.setAlpha(0);
        view.drawnBall.setX(view.windowLocation[0]);
        view.drawnBall.setY(view.windowLocation[1]);
        // An empty remaining list is the only way to reach finishRound2, so the round ends exactly
        // once, after the last ball lands.
        if (!remaining.isEmpty()) {
            view.animateDrawnBall(remaining);
        } else {
            view.kenoGame.finishRound2();
        }
    }
}
