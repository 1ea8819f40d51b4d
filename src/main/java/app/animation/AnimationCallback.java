/*
 * Hooks animation start and end events. Mode 0 hides a view and re-arms the CasinoWarVC controls.
 * Mode 1 also runs the tile's start runnable. Any non-zero mode runs the tile's end hook and then
 * advances the card-flight queue. The casts throw unless firstArg and object have the types their
 * mode expects.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import app.anim.CardFlightQueue;
import app.core.TileAnimation;
import alnovio.danny.riverboatgambler.core.games.casinowar.views.CasinoWarVC;

public final class AnimationCallback extends AnimatorListenerAdapter {

    public final int mode;
    public final Object firstArg;
    public final Object object;

    public AnimationCallback(int mode, Object firstArg, Object obj) {
        this.mode = mode;
        this.firstArg = firstArg;
        this.object = obj;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Only mode 1 has start work; every other mode keeps the adapter's default.
        if (this.mode == 1) {
            Runnable runnable = ((TileAnimation) this.object).animator;
            if (runnable != null) {
                runnable.run();
            }
        } else {
            super.onAnimationStart(animation);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        int mode = this.mode;
        Object obj = this.object;
        Object obj2 = this.firstArg;
        // Mode 0 treats object as the View to hide and firstArg as the CasinoWarVC; the return
        // skips the tile and queue steps below.
        if (mode == 0) {
            ((View) obj).setAlpha(0.0f);
            CasinoWarVC view = (CasinoWarVC) obj2;
            view.dealButton.setEnabled(true);
            view.wagingWar = true;
            view.warButton.setVisibility(View.VISIBLE);
            view.warButton.setEnabled(true);
            return;
        }
        // Every non-zero mode lands here, so object must be a TileAnimation and firstArg a
        // CardFlightQueue; the end hook runs before animateNext.
        Runnable runnable = ((TileAnimation) obj).onEnd;
        if (runnable != null) {
            runnable.run();
        }
        ((CardFlightQueue) obj2).animateNext();
    }

}
