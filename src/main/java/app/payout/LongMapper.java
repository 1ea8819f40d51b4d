/*
 * Maps an object to a long chosen by kind: 0 unboxes a Map.Entry's Long value, 1 unboxes a Long, 2
 * takes a GameType count, and any other kind takes a Card sortValue. A mismatched object throws
 * ClassCastException.
 */
package app.payout;

import app.model.GameType;
import app.poker.straight.Card;

import java.util.Map;
import java.util.function.ToLongFunction;

public final class LongMapper implements ToLongFunction<Object> {
    public final int kind;

    public LongMapper(int i) {
        this.kind = i;
    }

    @Override
    public final long applyAsLong(Object obj) {
        switch (this.kind) {
            case 0:
                return ((Long) ((Map.Entry) obj).getValue()).longValue();
            case 1:
                return ((Long) obj).longValue();
            case 2:
                return ((GameType) obj).getCount();
            default:
                return ((Card) obj).sortValue();
        }
    }
}
