/*
 * Handles the wheel spin started by WheelAnimationListener mode 0. When the spin starts, it puts
 * the plain wheel image back and turns the view to the resting angle for the winning pocket. When
 * the spin ends, it queues ViewActionTask 18 with the same view controller and state through
 * BaseApplication.postDelayed2. The angle is set on the view's rotation property, while the spin
 * runs as an animation transform on top of it, so the whole turns of the spin leave the wheel at
 * this angle.
 */
package roulette.touch;

import android.view.View;
import android.view.animation.Animation;

import app.core.BaseApplication;
import app.threecard.ViewActionTask;

import alnovio.danny.riverboatgambler.R;

// Listener for the wheel spin animation.
public final class WheelSpinListener implements Animation.AnimationListener {
    /**
     * Shared source of the view controller and the round state for both callbacks.
     */
    public final WheelAnimationListener spin;

    public WheelSpinListener(WheelAnimationListener associatedListener) {
        this.spin = associatedListener;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.spin.vc.wheelImage.setImageResource(R.drawable.roulette_wheel);
        View view = this.spin.vc.wheelImage;
        // Resting angle of the wheel for each result.
        float angle;
        // Each of the 38 ordinals 0 to 37 has its own angle; any other ordinal leaves the wheel at
        // 0.
        switch (this.spin.state.winningPocket.ordinal()) {
            case 0:
                angle = -179.0f;
                break;
            case 1:
                angle = -349.0f;
                break;
            case 2:
                angle = -170.0f;
                break;
            case 3:
                angle = -311.0f;
                break;
            case 4:
                // Example: ordinal 4 sets -132.5 degrees. The 3600-degree spin adds ten full turns
                // on top, so the wheel comes to rest showing -132.5.
                angle = -132.5f;
                break;
            case 5:
                angle = -273.0f;
                break;
            case 6:
                angle = -94.0f;
                break;
            case 7:
                angle = -237.0f;
                break;
            case 8:
                angle = -55.0f;
                break;
            case 9:
                angle = -199.0f;
                break;
            case 10:
                angle = -19.0f;
                break;
            case 11:
                angle = -226.0f;
                break;
            case 12:
                angle = -46.0f;
                break;
            case 13:
                angle = -339.5f;
                break;
            case 14:
                angle = -161.0f;
                break;
            case 15:
                angle = -302.0f;
                break;
            case 16:
                angle = -123.0f;
                break;
            case 17:
                angle = -264.0f;
                break;
            case 18:
                angle = -85.0f;
                break;
            case 19:
                angle = -65.5f;
                break;
            case 20:
                angle = -246.0f;
                break;
            case 21:
                angle = -103.5f;
                break;
            case 22:
                angle = -282.0f;
                break;
            case 23:
                angle = -142.0f;
                break;
            case 24:
                angle = -320.0f;
                break;
            case 25:
                angle = -28.0f;
                break;
            case 26:
                angle = -208.0f;
                break;
            case 27:
                angle = -8.0f;
                break;
            case 28:
                angle = -190.0f;
                break;
            case 29:
                angle = -37.0f;
                break;
            case 30:
                angle = -217.0f;
                break;
            case 31:
                angle = -75.0f;
                break;
            case 32:
                angle = -255.0f;
                break;
            case 33:
                angle = -113.0f;
                break;
            case 34:
                angle = -292.5f;
                break;
            case 35:
                angle = -151.0f;
                break;
            case 36:
                angle = -330.0f;
                break;
            case 37:
                // Ordinal 37 is the only positive angle in the table.
                angle = 1.5f;
                break;
            default:
                angle = 0.0f;
                break;
        }
        // Setting the rotation at spin start, not at the end, means the wheel is already at its
        // result angle when the decelerating spin lands.
        view.setRotation(angle);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // A delay of 1000 is passed, leaving the wheel at rest briefly before the follow-up task
        // runs.
        BaseApplication.postDelayed2(new ViewActionTask(18, this.spin.vc, this.spin.state), 1000);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
