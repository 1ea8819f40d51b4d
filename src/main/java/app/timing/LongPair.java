/*
 * Immutable pair of long values holding a start and an end.
 */
package app.timing;

public final class LongPair {
    public final long start;
    public final long end;

    public LongPair(long start, long end, int i) {
        this.start = start;
        this.end = end;
    }
}
