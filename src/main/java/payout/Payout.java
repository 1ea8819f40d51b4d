package payout;

import app.model.GameType;

public final class Payout {

    /**
     * Name of payout to display along with the total.
     */
    public String label = "";

    /**
     * Base amount for the payout's calculation.
     */
    public final double base;

    /**
     * Multiplier for the base.
     */
    public double multiplier;

    /**
     * Set when the payout was limited to the maximum.
     */
    public Boolean capped = false;

    /**
     *
     * @param amount Base amount for the calculation.
     */
    public Payout(final double amount)
    {
        this.base = amount;
    }

    /**
     * Amount won, limited to the maximum payout when one is set.
     * @return Amount won.
     */
    public final double calculatePayout()
    {
        // The cap is always read from LorneTro, whatever game created this payout.
        final double max = GameType.LorneTro.getMaxPayout();
        // multiplier starts at 0, so a payout whose multiplier is never set yields 0.
        final double payout = this.base * this.multiplier;

        // 0 max == no max.
        if (max > 0 && payout > max) {

            // capped is never reset to false, so it stays true after any capped calculation.
            // Example: a base of 10 times a multiplier of 50 gives 500, and a max of 300 returns
            // 300.
            this.capped = true;

            return max;

        } else {

            return payout;
        }

    }

}
