/*
 * Tests identity, not equality: only the same Card instance passes, so an equal card built
 * elsewhere fails; kind is stored but not read here.
 */
package app.compare;

import app.poker.straight.Card;

import java.util.function.Predicate;

/**
 * Matches the very card given (kind 11: finding the cards of a hand that another list lacks).
 */
public final class SameCardPredicate implements Predicate<Object> {
    public final Card card;
    public final int kind;

    public SameCardPredicate(Card card, int kind) {
        this.card = card;
        this.kind = kind;
    }

    @Override
    public boolean test(Object item) {
        return item == card;
    }
}
