/*
 * Tests cards one at a time as a Predicate over plain objects, keeping those whose suit is the
 * entry's key and that the hand does not hold yet.
 */
package app.texas;

import app.poker.straight.Card;
import app.poker.straight.Hand;

import java.util.Map;
import java.util.function.Predicate;

/**
 * Kind 2 picks the spare cards that complete a five of a kind within one suit: cards of the
 * entry's suit that the hand does not already hold.
 */
public final class CompletionFilter implements Predicate<Object> {
    public final int kind;
    public final Hand hand;
    public final Map.Entry entry;

    public CompletionFilter(int kind, Hand hand, Map.Entry entry) {
        this.kind = kind;
        this.hand = hand;
        this.entry = entry;
    }

    @Override
    public boolean test(Object item) {
        // Every item must be a Card; anything else throws ClassCastException.
        Card card = (Card) item;
        return card.suit == entry.getKey() && !hand.cards.contains(card);
    }
}
