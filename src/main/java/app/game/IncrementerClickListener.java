/*
 * Click handler shared by the two step buttons of a numeric incrementer; index 0 calls step(true)
 * and any other index calls step(false).
 */
package app.game;

import android.view.View;

import alnovio.danny.riverboatgambler.core.controls.NumericIncrementer;

public final class IncrementerClickListener implements View.OnClickListener {
    public final NumericIncrementer incrementer;
    public final int index;

    public IncrementerClickListener(final NumericIncrementer incrementer, final int index) {
        this.index = index;
        this.incrementer = incrementer;
    }

    @Override
    public void onClick(final View v) {
        // Any index other than 0, not only 1, takes the step(false) path.
        switch (this.index) {
            case 0:
                final int scale = NumericIncrementer.DEFAULT_VALUE;
                this.incrementer.step(true);
                return;
            default:
                final int scale2 = NumericIncrementer.DEFAULT_VALUE;
                this.incrementer.step(false);
        }
    }
}
