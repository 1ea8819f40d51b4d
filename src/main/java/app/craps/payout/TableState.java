/*
 * Holds the mutable state of a craps table: bet lists, the point, dice values, roll count and
 * bankroll. Small helpers sum the dice, label the roll and test for a hard roll. Everything starts
 * empty, zero, false or None.
 */
package app.craps.payout;

import java.util.ArrayList;

import app.model.CrapsBet;

public final class TableState {
    public final ArrayList history;
    public final ArrayList listeners;
    public final ArrayList tableBets;
    public ArrayList pendingBets;
    public ArrayList payouts;
    public CrapsBet lastMode;
    public boolean isComeOut;
    public boolean isPointOn;
    public boolean isHardwaysOn;
    public boolean hasRolled;
    public double bankroll;
    public CrapsBet oddsMode;
    public int point;
    public int rolls;
    public int die1;
    public int die2;

    // Outcome of this roll, set by CrapsTable when the roll is recorded; a seven-out is hasRolled.
    public boolean pointMade;
    public int previousPoint;
    public final ArrayList rolledNumbers = new ArrayList();
    public final ArrayList messages = new ArrayList();

    public TableState() {
        this.tableBets = new ArrayList();
        this.pendingBets = new ArrayList();
        this.payouts = new ArrayList();
        this.history = new ArrayList();
        this.listeners = new ArrayList();
        this.point = 0;
        this.rolls = 0;
        this.die1 = 0;
        this.die2 = 0;
        this.hasRolled = false;
        this.isComeOut = false;
        this.isPointOn = false;
        this.isHardwaysOn = false;
        this.bankroll = 0.0;
        this.lastMode = CrapsBet.None;
        this.oddsMode = CrapsBet.None;
    }

    public int rollSum() {
        return this.die1 + this.die2;
    }

    /** Short label for the roll history: the total and what it did to the point. */
    public String describe() {
        // Seven-out takes precedence over point made, which takes precedence over point set. For
        // example, dice 3 and 3 with pointMade give "6 Point Made"; with all three flags false
        // they give just "6".
        String outcome = this.hasRolled ? " Seven Out" : this.pointMade ? " Point Made" : this.isPointOn ? " Point Set" : "";
        return this.rollSum() + outcome;
    }

    /**
     * Both dice must match and the sum must lie strictly between 2 and 12, so 2-2 through 5-5
     * count while 1-1 and 6-6 do not.
     */
    public boolean isHardRoll() {
        return this.die1 == this.die2 && this.rollSum() > 2 && this.rollSum() < 12;
    }
}
