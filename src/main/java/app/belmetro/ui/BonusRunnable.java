package app.belmetro.ui;

import android.animation.ObjectAnimator;
import android.view.View;

import app.state.ChipState;
import alnovio.danny.riverboatgambler.core.games.belmetro.views.BelmetroVC;

/**
 * Slides the bonus overlay. {@code mode == 0} posts the slide to the UI
 * thread; any other mode runs the slide animation.
 */
public final class BonusRunnable implements Runnable {

    /** 0 = post to the UI thread; otherwise animate. */
    public final int mode;
    public final BelmetroVC screen;
    public final float targetX;
    public final ChipState hand;

    public BonusRunnable(BelmetroVC screen, float targetX, ChipState hand, int mode) {
        this.mode = mode;
        this.screen = screen;
        this.targetX = targetX;
        this.hand = hand;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Re-posts itself as mode 1 so the animator is created and started on the UI
                // thread.
                screen.runOnUiThread(new BonusRunnable(screen, targetX, hand, 1));
                return;
            default:
                // Slide bonus overlay, then deal the bonus cards
                ObjectAnimator animator = ObjectAnimator.ofFloat(screen.bonusOverlay, View.TRANSLATION_X, new float[]{targetX});
                animator.setDuration(500L);
                animator.addListener(new BonusAnimatorListener(screen, hand));
                // When bonusOverlay is null the animator is built but never started, so the
                // listener never deals the bonus cards.
                if (screen.bonusOverlay != null)
                    animator.start();
                return;
        }
    }
}
