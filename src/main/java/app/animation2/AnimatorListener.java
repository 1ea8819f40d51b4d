/*
 * Adapter that picks its action by kind and casts payload to match. On start, kind 0 runs a
 * DispatchRunnable. On end, kind 1 scales a blackjack fragment's zombie image back over 1200 ms,
 * kind 2 runs the payload, kind 3 spins the roulette ball image and kind 4 runs a Runnable if one
 * is present. Any other kind falls through to the adapter's empty handlers.
 */
package app.animation2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;

import app.blackjack2.BlackjackFragment;
import app.game.DispatchRunnable;
import alnovio.danny.riverboatgambler.core.games.roulette.views.RouletteVC;

import com.applovin.impl.f9_2;

import roulette.touch.EmptyAnimationListener;

public final class AnimatorListener extends AnimatorListenerAdapter {

    public final Object payload;
    public final int kind;

    public AnimatorListener(Object payload, int type) {
        super();
        kind = type;
        this.payload = payload;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (kind) {
            case 0:
                ((DispatchRunnable) payload).run();
                return;
            default:
                super.onAnimationStart(animator);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 1:
                BlackjackFragment fragment = (BlackjackFragment) payload;
                ObjectAnimator animator3 = ObjectAnimator.ofPropertyValuesHolder(fragment.zombieImage,
                        PropertyValuesHolder.ofFloat("scaleX", fragment.zombieScaleBackFactor),
                        PropertyValuesHolder.ofFloat("scaleY", fragment.zombieScaleBackFactor));
                animator3.setDuration(1200L);
                animator3.setRepeatCount(0);
                animator3.start();
                return;
            case 2:
                ((f9_2) payload).run();
                return;
            case 3:
                // Rotates from 0 to -3600 degrees, ten full counter-clockwise turns, about the
                // image's center. Pivot type 1 is RELATIVE_TO_SELF, so 0.5f means half the width
                // and half the height. Over 3600 ms the decelerate interpolator slows the spin to
                // a stop, and fill-after keeps the final angle.
                RotateAnimation rotation = new RotateAnimation(0, -3600f, 1, 0.5f, 1, 0.5f);
                rotation.setDuration(3600);
                rotation.setFillAfter(true);
                rotation.setInterpolator(new DecelerateInterpolator());
                rotation.setAnimationListener(new EmptyAnimationListener());
                ((RouletteVC) payload).ballImage.startAnimation(rotation);
                return;
            case 4:
                Runnable endAction = (Runnable) payload;
                // Kind 4 accepts a null payload; in that case nothing runs.
                if (endAction != null) {
                    endAction.run();
                }
                return;
            default:
                super.onAnimationEnd(animator);
        }
    }
}
