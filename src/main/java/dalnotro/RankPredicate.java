/*
 * Tests cards or count entries against two integers, given before the kind in the constructor.
 */
package dalnotro;

import app.poker.straight.Card;

import java.util.Map;
import java.util.function.Predicate;

public final class RankPredicate implements Predicate<Object> {
    public final int kind;
    public final int low;
    public final int high;

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                Card card = (Card) obj;
                // Kind 0 keeps cards whose sort value equals neither bound.
                return (card.sortValue() == this.low || card.sortValue() == this.high) ? false : true;
            case 1:
                Card card2 = (Card) obj;
                // Kinds 1 and 2 require a sort value above both bounds, so above the larger one.
                return (card2.sortValue() > this.low) && (card2.sortValue() > this.high);
            case 2:
                Card card3 = (Card) obj;
                return (card3.sortValue() > this.low) && (card3.sortValue() > this.high);
            case 3:
                // The threshold is low minus high, e.g. 5 and 3 need a count of at least 2; if
                // high exceeds low, any non-negative count passes.
                return ((Long) ((Map.Entry) obj).getValue()).longValue() >= ((long) (this.low - this.high));
            default:
                return ((Long) ((Map.Entry) obj).getValue()).longValue() >= ((long) (this.low - this.high));
        }
    }

    public RankPredicate(int i, int i2, int i3) {
        this.kind = i3;
        this.low = i;
        this.high = i2;
    }
}
