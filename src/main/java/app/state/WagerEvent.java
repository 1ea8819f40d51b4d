/*
 * Carries one wager change from a game to the screens. It holds the amount, the bet type and a
 * single settled flag that the constructor copies into every outcome field, so those fields always
 * agree.
 */
package app.state;

import app.model.BetType;

/**
 * Reports a change to the wagers of one bet type: the amount involved and whether the wager was
 * settled without play (for example a push when the dealer fails to qualify). Screens test that
 * one flag under the name that fits their game.
 */
public final class WagerEvent extends EventBase {
    public final double amount;
    public final BetType wagerType;
    public final boolean settled;
    public final boolean accepted;
    public final boolean declined;
    public final boolean failed;
    public final boolean failedToQualify;
    public final boolean rejected;
    public final boolean resolved;
    /**
     * The settled flag, kept as the outcome of the wager for the round history.
     */
    public final Object result;
    /**
     * Set by games that also report the statistics behind the change; null otherwise.
     */
    public StatsEvent stats;

    /**
     * Every field except stats is final and set here; stats stays null until a game assigns it.
     */
    public WagerEvent(double amount, BetType wagerType, boolean settled) {
        this.amount = amount;
        this.wagerType = wagerType;
        this.settled = settled;
        this.accepted = settled;
        this.declined = settled;
        this.failed = settled;
        this.failedToQualify = settled;
        this.rejected = settled;
        this.resolved = settled;
        // Autoboxed to a Boolean, so result holds the same true or false as settled.
        this.result = settled;
    }
}
