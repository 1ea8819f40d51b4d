/*
 * Predicate matching a Placement whose zone and amount both equal the stored values exactly.
 */
package craps;

import app.casino.game.Placement;

import app.model.CrapsBet;

import java.util.function.Predicate;

public final class WagerMatcher implements Predicate<Object> {
    public final CrapsBet wagerType;
    public final double amount;

    @Override
    public final boolean test(Object t) {
        // Non-Placement arguments throw ClassCastException; amounts are compared with exact double
        // equality.
        Placement wager = (Placement) t;
        return wager.zone == this.wagerType && wager.amount == this.amount;
    }

    public WagerMatcher(double amount, CrapsBet wagerType) {
        this.wagerType = wagerType;
        this.amount = amount;
    }
}
