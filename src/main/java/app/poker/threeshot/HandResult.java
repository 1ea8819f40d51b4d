/*
 * Holds one numbered hand's rank, with a text description and a payout that stays -1 until
 * assigned.
 */
package app.poker.threeshot;

import app.model.HandRank;

public final class HandResult {
    public final int handNumber;
    public final HandRank rank;
    public String description = "";
    public double payout = -1;

    public HandResult(int accumulator, HandRank rank) {
        this.handNumber = accumulator;
        this.rank = rank;
    }
}
