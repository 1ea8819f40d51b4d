/*
 * Iterates ints from first toward last by a fixed step, upward or downward, as a primitive
 * iterator. The constructor decides up front whether any value exists. nextInt then advances next
 * by step until it equals last, and clears hasMore when it returns that final value.
 */
package app.range;

import java.util.NoSuchElementException;

import kotlin.collections.j0_2;

public final class IntProgressionIterator extends j0_2 {
    public final int step;
    public final int last;
    public boolean hasMore;
    public int next;

    public IntProgressionIterator(int first, int last, int step) {
        super(0);
        this.step = step;
        this.last = last;
        boolean hasNext = false;
        // A zero step falls into the else branch and is handled like a descending step.
        if (step > 0) {
            if (first <= last) {
                hasNext = true;
            }
        } else if (first >= last) {
            hasNext = true;
        }

        this.hasMore = hasNext;
        // For an empty progression, next is parked on last so the first nextInt call finds hasMore
        // false and throws.
        this.next = this.hasMore ? first : last;
    }

    @Override
    public boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public int nextInt() {
        int value = this.next;
        // Only equality with last stops the walk, so last must be reachable from first in whole
        // steps; for example first 1, last 7, step 3 yields 1, 4, 7.
        if (value == this.last) {
            if (!this.hasMore) {
                throw new NoSuchElementException();
            }
            this.hasMore = false;
        } else {
            this.next = this.step + value;
        }
        return value;
    }
}
