/*
 * Maps each speed slider position to a fixed pause between dealer steps: fromValue turns a stored
 * position into its profile and getValue gives that pause, so fromValue(5).getValue() is 250.
 */
package app.model;

/**
 * Dealer speed profiles. The value is the position on the preferences speed slider (1 to 5 in
 * steps of 2, stored as dealerSpeed, 3 by default); getValue is the pause between dealer steps in
 * milliseconds, which DealerEngine keeps in payTable.
 */
public enum PayTableKind {
    Slow(1, 1000L),
    Normal(3, 500L),
    Fast(5, 250L);

    public final int value;
    public final long delayMs;

    PayTableKind(int n, long delayMs) {
        this.value = n;
        this.delayMs = delayMs;
    }

    public final long getValue() {
        return delayMs;
    }

    /** The profile for a slider position; positions between profiles fall back to Normal. */
    public static PayTableKind fromValue(int n) {
        for (PayTableKind kind : values()) {
            if (kind.value == n) {
                return kind;
            }
        }
        // Also returned for positions outside 1 to 5, so fromValue(0) and fromValue(2) both give a
        // 500 ms pause.
        return Normal;
    }
}
