/*
 * Reads one number from an object as a double, with selector choosing both the expected type and
 * the field: 0 and 2 through 12 read a Placement amount, 1 unboxes a Double, 13 an Award amount,
 * 14 a purchase amount, and 15 and 16 a RoundState's wagered amount and net win.
 */
package app.casino.game;

import alnovio.danny.riverboatgambler.core.games.craps.views.CrapsVC;

import records.PurchaseRecord;
import records.RoundState;
import awards.Award;

import java.util.function.ToDoubleFunction;

public final class DoubleExtractor implements ToDoubleFunction {

    public final int selector;

    public DoubleExtractor(int selector) {
        this.selector = selector;
    }

    @Override
    public final double applyAsDouble(Object t) {
        // Negative selectors also fall to the default, and an object not matching the selector's
        // type throws ClassCastException.
        switch (selector) {
            case 0:
                return ((Placement) t).amount;
            case 1:
                // A null Double throws NullPointerException on unboxing.
                return (Double) t;
            case 2:
                return ((Placement) t).amount;
            case 3:
                return ((Placement) t).amount;
            case 4:
                return ((Placement) t).amount;
            case 5:
                return ((Placement) t).amount;
            case 6:
                return ((Placement) t).amount;
            case 7:
                return ((Placement) t).amount;
            case 8:
                return ((Placement) t).amount;
            case 9:
                return ((Placement) t).amount;
            case 10:
                return ((Placement) t).amount;
            case 11:
                int i = CrapsVC.DEFAULT_STATE;
                return ((Placement) t).amount;
            case 12:
                int i2 = CrapsVC.DEFAULT_STATE;
                return ((Placement) t).amount;
            case 13:
                return ((Award) t).amount;
            case 14:
                return ((PurchaseRecord) t).purchaseAmount;
            case 15:
                return ((RoundState) t).amountWagered;
            case 16:
                return ((RoundState) t).netWin;
            default:
                // Every selector above 16 reads anteWagered.
                return ((RoundState) t).anteWagered;
        }
    }
}
