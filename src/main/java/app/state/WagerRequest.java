/*
 * Request to place a wager, with amount, BetType and force fixed at construction.
 */
package app.state;

import app.model.BetType;

// Request for placing a wager
public final class WagerRequest extends EventBase {
    public final double amount;
    public final BetType type;
    /**
     * Starts null; set it after construction when statistics go with the request.
     */
    public StatsEvent stats = null;
    public final boolean force;

    public WagerRequest(double amount, BetType type, boolean force) {
        this.type = type;
        this.amount = amount;
        this.force = force;
    }
}
