/*
 * IntPredicate that accepts an int only when it equals the value fixed at construction.
 */
package app.gambling.hand;

import java.util.function.IntPredicate;

public final class IntEquals implements IntPredicate {
    public final int expected;

    public IntEquals(int expected) {
        this.expected = expected;
    }

    @Override
    public final boolean test(int value) {
        return value == this.expected;
    }
}
