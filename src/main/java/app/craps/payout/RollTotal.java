/*
 * Names the dice totals and gives a lookup from a numeric total back to its constant.
 */
package app.craps.payout;

import java.util.HashMap;

/**
 * The totals two dice can show, 2 to 12, in order; the ordinal is the total minus two.
 */
public enum RollTotal {
    Two(2),
    Three(3),
    Four(4),
    Five(5),
    Six(6),
    Seven(7),
    Eight(8),
    Nine(9),
    Ten(10),
    Eleven(11),
    Twelve(12);

    /**
     * Maps each dice total to its constant; built once when the enum class loads.
     */
    public static final HashMap byTotal;

    static {
        byTotal = new HashMap();

        for (final RollTotal value : values()) {
            // Keys are boxed Integers, so byTotal.get(7) finds Seven; a total outside 2 to 12,
            // such as 13, gives null.
            byTotal.put(value.total, value);
        }
    }

    public final int total;

    RollTotal(final int total) {
        this.total = total;
    }
}
