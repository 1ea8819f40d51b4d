/*
 * A Predicate that matches by reference: test is true only for the very object held in card, never
 * for a different but equal card.
 */
package filters;

import app.poker.straight.Card;

import java.util.function.Predicate;

/**
 * Matches one particular card; used to take that card out of a list (kind 4 for an excluded card,
 * kind 5 for a card outside a draw).
 */
public final class CardFilter implements Predicate<Object> {
    public final Card card;
    public final int kind;

    public CardFilter(Card card, int kind) {
        this.card = card;
        this.kind = kind;
    }

    @Override
    public boolean test(Object item) {
        return item == card;
    }
}
