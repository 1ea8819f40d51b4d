/*
 * Accepts a card only when its code differs from the codes of all three cards fixed at
 * construction; the checks stop at the first match, and a null exclusion throws once it is
 * reached.
 */
package casino.filters;

import java.util.function.Predicate;

import app.poker.straight.Card;

public final class DistinctRankPredicate implements Predicate<Object> {
    public final Card exclude1;
    public final Card exclude2;
    public final Card exclude3;

    public DistinctRankPredicate(Card ex1, Card ex2, Card ex3) {
        this.exclude1 = ex1;
        this.exclude2 = ex2;
        this.exclude3 = ex3;
    }

    @Override
    public boolean test(Object obj) {
        Card card = (Card) obj;
        return card.code != exclude1.code
            && card.code != exclude2.code
            && card.code != exclude3.code;
    }
}
