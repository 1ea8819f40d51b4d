/*
 * Names seven coin kinds with codes 1 to 7 and links each one to the CardRank slice that has the
 * same code.
 */
package app.model;

import java.util.HashMap;

// the value numbers need to match CardRank.
public enum CoinType {
    OneDollar(1),
    TwoDollar(2),
    FiveDollar(3),
    TenDollar(4),
    TwentyDollar(5),
    Joker(6),
    Logo(7);

    public final int value;
    public static final HashMap byValue = new HashMap();
    static {
        for (CoinType e : CoinType.values())
            byValue.put(e.value, e);
    }
    CoinType(int n) {
        value = n;
    }
    /**
     * Scans every slice and keeps the one with the equal code, so Joker (6) gives Slice6. Returns
     * null if no slice matches.
     */
    public final CardRank getSlice() {
        CardRank slice = null;
        for (CardRank e : CardRank.values()) {
            if (e.value == this.value)
                slice = e;
        }
        return slice;
    }
}
