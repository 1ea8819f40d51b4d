/*
 * Animation listener that ties a money-wheel spin to the game: when the spin animation starts it
 * swaps the wheel image for the picture of the slice carried by the presenter's CoinType value,
 * and when it ends it asks the view's current game to finish the round; repeats do nothing.
 */
package app.wheel;

import android.view.animation.Animation;
import android.widget.ImageView;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.games.moneywheel.views.MoneyWheelVC;

import app.model.CoinType;

import app.state.ObjectEvent;

public final class WheelSpinListener
implements Animation.AnimationListener {
    public final MoneyWheelVC wheelView;
    public final ObjectEvent presenter;

    public WheelSpinListener(MoneyWheelVC wheelView, ObjectEvent presenter) {
        this.wheelView = wheelView;
        this.presenter = presenter;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The round is finished only after the animation ends, so the game does not advance while
        // the wheel is still turning.
        this.wheelView.currentGame.finishRound2();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        ImageView imageView = this.wheelView.wheelImage;
        int n;
        // Shows the picture of the slice the wheel will land on.
        switch (((CoinType)((Object)this.presenter.value)).getSlice().ordinal()) {
            // Ordinals 0 to 5 each have their own drawable, and any other slice falls back to the
            // logo image; presenter.value must be a CoinType or the cast throws
            // ClassCastException.
            default: {
                n = R.drawable.wheel_money_rbg_logo;
                break;
            }
            case 5: {
                n = R.drawable.wheel_money_joker;
                break;
            }
            case 4: {
                n = R.drawable.wheel_money_20;
                break;
            }
            case 3: {
                n = R.drawable.wheel_money_10;
                break;
            }
            case 2: {
                n = R.drawable.wheel_money_5;
                break;
            }
            case 1: {
                n = R.drawable.wheel_money_2;
                break;
            }
            case 0: {
                n = R.drawable.wheel_money_1;
                break;
            }
        }
        imageView.setImageResource(n);
    }
}
