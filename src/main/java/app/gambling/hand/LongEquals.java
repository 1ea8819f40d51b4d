/*
 * LongPredicate that accepts a long only when it equals the value fixed at construction.
 */
package app.gambling.hand;

import java.util.function.LongPredicate;

public final class LongEquals implements LongPredicate {
    public final long value;

    public LongEquals(long value) {
        this.value = value;
    }

    @Override
    public final boolean test(long j) {
        return j == this.value;
    }
}
