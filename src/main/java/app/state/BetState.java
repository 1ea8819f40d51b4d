/*
 * Carries one wager's amounts and what it was placed on (a BetType, a roulette BetZone or a
 * CrapsBet) as a mutable event, handed to listeners such as GameCallbacks.onWager. Each
 * constructor first resets every field to a default and then overwrites the ones its bet kind
 * uses, so the kinds not in play read None.
 */
package app.state;

import app.model.BetType;
import app.model.CrapsBet;
import roulette.BetZone;

// Holds betting information for game state
public final class BetState extends EventBase {
    public double amount;
    public double payout;
    public double balance;
    public double bonus;
    public double stake;
    public double winnings;
    public BetType type;
    public BetZone zone;
    public final CrapsBet crapsBet;
    public boolean flagged;
    /**
     * Total of every wager on the table, settled or not. WagerEngine.notifyResult fills it in
     * before the listeners run.
     */
    public double wagerTotal;

    /**
     * Table-game form: type comes from the caller while zone and crapsBet stay None, and bonus is
     * left at 0.0 as it is in every constructor.
     */
    public BetState(double payout, double bonus, double amount, double balance, BetType type, double stake, boolean flagged, int maybe_mark) {
        // Defaults go in before the arguments are copied; crapsBet is final, so this constructor's
        // single assignment of it is the only one.
        this.amount = 0.0;
        this.payout = 0.0;
        this.balance = 0.0;
        this.bonus = 0.0;
        this.stake = 0.0;
        this.winnings = 0.0;
        this.type = BetType.Ante;
        this.zone = BetZone.None;
        this.crapsBet = CrapsBet.None;
        this.flagged = false;
        this.amount = amount;
        this.balance = balance;
        this.type = type;
        this.stake = bonus;
        this.winnings = payout;
        this.payout = stake;
        this.flagged = flagged;
    }

    /**
     * Shorthand for the table-game form with flagged false.
     */
    public BetState(double payout, double bonus, double amount, double balance, BetType type, double stake) {
        this(payout, bonus, amount, balance, type, stake, false, 0);
    }

    /**
     * Roulette form: zone comes from the caller, and crapsBet stays None.
     */
    public BetState(double winnings, double stake, double amount, double balance, BetZone zone, double payout, boolean flagged) {
        this.amount = 0.0;
        this.payout = 0.0;
        this.balance = 0.0;
        this.bonus = 0.0;
        this.stake = 0.0;
        this.winnings = 0.0;
        this.type = BetType.Ante;
        this.zone = BetZone.None;
        this.crapsBet = CrapsBet.None;
        this.flagged = false;
        this.amount = amount;
        this.balance = balance;
        this.zone = zone;
        this.payout = payout;
        this.flagged = flagged;
        // Replaces the Ante default set above; without this line a roulette bet would read as an
        // Ante bet.
        this.type = BetType.None;
        this.stake = stake;
        this.winnings = winnings;
    }
    /**
     * Craps form: crapsBet comes from the caller, zone stays None, type ends as None and flagged
     * is false whatever the caller wants.
     */
    public BetState(double payout, double bonus, double amount, double balance, CrapsBet crapsBet, double stake) {
        this.amount = 0.0;
        this.payout = 0.0;
        this.balance = 0.0;
        this.bonus = 0.0;
        this.stake = 0.0;
        this.winnings = 0.0;
        this.type = BetType.Ante;
        this.zone = BetZone.None;
        this.flagged = false;
        this.amount = amount;
        this.balance = balance;
        this.crapsBet = crapsBet;
        this.payout = stake;
        this.winnings = payout;
        this.type = BetType.None;
        this.stake = bonus;
        this.flagged = false;
    }
}
