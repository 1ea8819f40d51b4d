/*
 * Acts as one key extractor whose kind picks what is taken from the element, and it casts the
 * result to R unchecked. A kind that does not match the element type fails at the cast inside
 * apply. A kind that does not match R fails only where the caller uses the key.
 */
package app.poker.straight;

import java.util.Map;
import java.util.function.Function;

/**
 * The keys DealerEngine groups and maps cards by, chosen by kind; R is the key type the caller
 * expects.
 */
public final class CardKey<R> implements Function<Object, R> {
    public final int kind;

    public CardKey(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final R apply(Object o) {
        // Any kind not listed, including 0 and every kind from 7 up, returns the card's symbol.
        switch (kind) {
            // rank, ace low
            case 1:
            case 2:
                return (R) Integer.valueOf(((Card) o).rank);
            // the suit of a suit-count entry
            case 3:
                return (R) ((Map.Entry) o).getKey();
            // a value as text, for run patterns
            case 4:
                return (R) String.valueOf(o);
            // sort value, ace high
            case 5:
                return (R) Integer.valueOf(((Card) o).sortValue());
            // card value
            case 6:
                return (R) Integer.valueOf(((Card) o).value);
            // the printed rank
            default:
                return (R) ((Card) o).symbol;
        }
    }
}
