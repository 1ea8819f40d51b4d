/*
 * Lists chip actions, each with an integer code, and builds a map from code to constant once, when
 * the enum class is first loaded.
 */
package app.craps.payout;

import java.util.HashMap;

public enum BetType {
    None(0),
    HardSix(1),
    HardEight(2),
    HardFour(3),
    HardTen(4),
    PlaceWagers(5),
    BuyWagers(6),
    ComeOdds(7),
    LayWagers(8),
    DontCome(9),
    AllHardways(10);

    /**
     * Raw map keyed by boxed Integer codes, so a lookup with an unknown code returns null.
     */
    public static final HashMap actionsById;

    static {
        actionsById = new HashMap();

        for (final BetType value : values()) {
            actionsById.put(value.code, value);
        }
    }

    public final int code;

    BetType(final int code) {
        this.code = code;
    }
}
