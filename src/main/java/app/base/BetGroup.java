/*
 * Groups the button states of one bet type with a running total that starts at zero.
 */
package app.base;

import app.model.BetType;

public final class BetGroup {
    public final BetType type;
    public double total;
    public final ButtonState[] items;

    public BetGroup(BetType type, ButtonState... items) {
        this.total = 0;
        this.type = type;
        this.items = items;
    }
}
