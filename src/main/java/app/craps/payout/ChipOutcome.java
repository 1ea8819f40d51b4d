/*
 * Lists what a roll does to a chip; isPaying covers the two payout outcomes.
 */
package app.craps.payout;

public enum ChipOutcome {
    IsOffAndOnPayout,
    IsPayAndRemove,
    IsRefundAndRemove,
    IsLoseAndRemove,
    IsNotAffected,
    IsPendingMove;

    public boolean isPaying() {
        return this == IsOffAndOnPayout || this == IsPayAndRemove;
    }
}
