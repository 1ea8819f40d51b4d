/*
 * Per-bet result of a roll: an outcome plus paid and returned amounts, starting as unaffected with
 * zero amounts.
 */
package app.craps.payout;

public final class PayoutResult {
    public ChipOutcome outcome;
    public double payAmount;
    public double returnAmount;

    public PayoutResult() {
        this.outcome = ChipOutcome.IsNotAffected;
        this.payAmount = 0.0;
        this.returnAmount = 0.0;
    }
}
