/*
 * Compares other hands or single cards with one stored reference hand, using card rank rather than
 * sort value.
 */
package dalnotro;

import app.model.HandRank;
import app.poker.straight.Card;

import java.util.function.Predicate;

public final class HandMatchPredicate implements Predicate<Object> {
    public final Hand hand;
    public final int kind;

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                Hand hand = (Hand) obj;
                // Kinds 0 and 1 need the kicker and both hand cards to match the stored hand rank
                // for rank, in order, plus a straight-flush or flush pool; both hands need two
                // cards and a kicker.
                return (hand.kicker.rank == this.hand.kicker.rank) && (((Card) hand.cards.get(0)).rank == ((Card) this.hand.cards.get(0)).rank) && (((Card) hand.cards.get(1)).rank == ((Card) this.hand.cards.get(1)).rank) && hand.pool.rank == HandRank.StraightFlush;
            case 1:
                Hand hand2 = (Hand) obj;
                return (hand2.kicker.rank == this.hand.kicker.rank) && (((Card) hand2.cards.get(0)).rank == ((Card) this.hand.cards.get(0)).rank) && (((Card) hand2.cards.get(1)).rank == ((Card) this.hand.cards.get(1)).rank) && hand2.pool.rank == HandRank.Flush;
            case 2:
                // Kinds 2, 3 and the default match a card against the stored hand's first card,
                // second card and kicker.
                return ((Card) obj).rank == ((Card) this.hand.cards.get(0)).rank;
            case 3:
                return ((Card) obj).rank == ((Card) this.hand.cards.get(1)).rank;
            default:
                return ((Card) obj).rank == this.hand.kicker.rank;
        }
    }

    public HandMatchPredicate(Hand hand, int i) {
        this.kind = i;
        this.hand = hand;
    }
}
