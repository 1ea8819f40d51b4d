/*
 * Tests objects against the value in target, which must be present, since get throws
 * NoSuchElementException on an empty Optional.
 */
package craps;

import app.casino.game.Placement;
import app.model.Suit;
import app.poker.straight.Card;

import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

// Matches against the value held in target; kind selects which test runs.
public final class OptionalBetMatcher implements Predicate<Object> {
    public final int kind;
    public final Optional target;

    public OptionalBetMatcher(Optional target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean test(final Object obj) {
        switch (kind) {
            case 0:
                // Kind 0 keeps bets on the odds zone that belongs to the target bet's zone.
                return ((Placement) obj).zone == ((Placement) target.get()).zone.getOddsBet();
            default:
                final Card c = (Card) obj;
                // Any other kind keeps cards whose suit is the entry's key, and Wild cards always
                // match.
                return c.suit == ((Map.Entry) target.get()).getKey() || c.suit == Suit.Wild;
        }
    }


}
