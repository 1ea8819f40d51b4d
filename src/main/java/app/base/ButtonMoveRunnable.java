/*
 * Moves a bet button from another button's on-screen spot toward the X and Y it had before the
 * move, using a property animation, in two steps chosen by kind. Kind 0 posts a copy with kind 1
 * through runOnUiThread, and kind 1 does all the view work. Before animating, the button gets the
 * amount, is placed at the other button's window location, and is raised to Z 50 so it draws above
 * nearby views. ButtonAnimatorListener receives the activity, index and button to handle the
 * animation's end.
 */
package app.base;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import alnovio.danny.riverboatgambler.core.controls.BaseButton;

public final class ButtonMoveRunnable implements Runnable {
    public final  int kind;
    public final  TableActivity activity;
    public final  BaseButton button;
    public final  double offset;
    public final  BaseButton otherButton;
    public final  boolean animate;
    public final  int index;
    public final  long duration;

    public ButtonMoveRunnable(TableActivity tableActivity, BaseButton baseButton, double offset, BaseButton baseButton2, boolean animate, int index, long duration, int kind) {
        this.kind = kind;
        this.activity = tableActivity;
        this.button = baseButton;
        this.offset = offset;
        this.otherButton = baseButton2;
        this.animate = animate;
        this.index = index;
        this.duration = duration;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Re-run this move on the UI thread.
                TableActivity tableActivity = this.activity;
                tableActivity.runOnUiThread(new ButtonMoveRunnable(tableActivity, this.button, this.offset, this.otherButton, this.animate, this.index, this.duration, 1));
                return;
            default:
                // The end values are read here, before setX and setY below move the button, so the
                // animation heads toward the button's prior X and Y rather than the new spot.
                ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(this.button, PropertyValuesHolder.ofFloat(View.TRANSLATION_X, this.button.getX()), PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, this.button.getY()));
                this.button.setAmount(this.offset);
                int[] location = new int[2];
                this.otherButton.getLocationInWindow(location);
                // The button is hidden while it is moved and then shown again (4 is INVISIBLE, 0
                // is VISIBLE).
                this.button.setVisibility(4);
                this.button.setX(location[0]);
                this.button.setY(location[1]);
                this.button.setVisibility(0);
                this.button.setZ(50.0f);
                // The other button's wager is reset at this point only when animate is false.
                if (!this.animate) {
                    this.otherButton.resetWager();
                }
                ofPropertyValuesHolder.addListener(new ButtonAnimatorListener(this.activity, this.index, this.button));
                ofPropertyValuesHolder.setDuration(this.duration);
                ofPropertyValuesHolder.start();
                return;
        }
    }
}
