/*
 * Loads the stored craps roll counts once and computes the total number of rolls and each total's
 * share as a percentage. The shares are fixed when construction ends, and RollHistogramView reads
 * them to draw its columns.
 */
package app.rolls;

import app.casino.game.BetPredicate;

import app.casino.game.IntExtractor;

import app.display.RiverboatDatabaseHelper;

import app.model.GameType;

import records.RollCount;

import java.util.ArrayList;
import java.util.Optional;

public final class RollStats {
    public ArrayList hands = new ArrayList<>();
    public final float ratioEight;
    public final float ratioEleven;
    public final float ratioFive;
    public final float ratioFour;
    public final float ratioNine;
    public final float ratioSeven;
    public final float ratioSix;
    public final float ratioTen;
    public final float ratioThree;
    public final float ratioTwelve;
    public final float ratioTwo;
    public final int totalRolls;

    public RollStats() {
        final GameType undefined = GameType.Undefined;
        final ArrayList<RollCount> hands = RiverboatDatabaseHelper.getCrapsRollStats();
        this.hands = hands;
        // totalRolls sums, over every stored row, the value IntExtractor(1) takes from it, and
        // every ratio below divides by it.
        this.totalRolls = hands.stream().mapToInt(new IntExtractor(1)).sum();
        this.ratioTwo = this.ratioFor(2);
        this.ratioThree = this.ratioFor(3);
        this.ratioFour = this.ratioFor(4);
        this.ratioFive = this.ratioFor(5);
        this.ratioSix = this.ratioFor(6);
        this.ratioSeven = this.ratioFor(7);
        this.ratioEight = this.ratioFor(8);
        this.ratioNine = this.ratioFor(9);
        this.ratioTen = this.ratioFor(10);
        this.ratioEleven = this.ratioFor(11);
        this.ratioTwelve = this.ratioFor(12);
    }

    /**
     * Finds the first row matching BetPredicate(total, 29) and returns its counter as a percentage
     * of all rolls. Example: 30 sevens out of 180 rolls gives 16.67. The result is 0 when there
     * are no rolls, which also avoids dividing by zero, or when no row matches.
     */
    public final float ratioFor(final int total) {
        final int totalRolls = this.totalRolls;
        float ratio = 0.0f;
        if (totalRolls > 0) {
            final Optional<RollCount> first = this.hands.stream().filter(new BetPredicate(total, 29)).findFirst();
            if (first.isPresent()) {
                ratio = ((RollCount)first.get()).counter / (float)totalRolls * 100.0f;
            }
        }
        return ratio;
    }
}
