/*
 * Slides a button by the given X and Y translations in a single 500 ms animation when run,
 * attaching a ViewAnimatorListener with code 2 to the animator.
 */
package ui.bonus;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.games.zenlarel.fivetreasuresbaccarat.views.FiveTreasuresZenlarelVC;

import app.animation.ViewAnimatorListener;

public final class ButtonSlideAnimation implements Runnable {
    public final float translateX;
    public final float translateY;
    public final BaseButton button;

    public ButtonSlideAnimation(FiveTreasuresZenlarelVC vc, float translateX, float translateY, BaseButton button) {
        this.translateX = translateX;
        this.translateY = translateY;
        this.button = button;
    }

    @Override
    public void run() {
        // Both holders target absolute translations, so the button moves from its current
        // translation to these values and not by them.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, translateX);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, translateY);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(button, pvhX, pvhY);
        animator.addListener(new ViewAnimatorListener(button, 2));
        animator.setDuration(500);
        animator.start();
    }
}
