/*
 * Tests a probe object against one fixed Card. The route value picks both the type the probe is
 * cast to and the comparison used. Routes 0 and 1 expect a CardSlot, route 2 a PlayingCardView,
 * and every other route a Card. A probe of another type throws ClassCastException. Comparisons are
 * by identity, by code, or by rank, sortValue, suit and face relations to actual.
 */
package app.game.predicates;

import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import alnovio.danny.riverboatgambler.core.games.chasetheflush.views.ChaseTheFlushVC;
import alnovio.danny.riverboatgambler.core.games.threecarddrawpoker.views.ThreeCardDrawPokerVC;

import java.util.function.Predicate;

import app.poker.straight.Card;

public final class CardMatchPredicate implements Predicate<Object>
{
    /**
     * Picks the comparison in test; any value outside 0 to 10 falls to the identityHashCode check.
     */
    public final int route;
    public final Card actual;

    public CardMatchPredicate(Card actual, int route)
    {
        this.route = route;
        this.actual = actual;
    }

    @Override
    public final boolean test(Object probe)
    {
        switch (route)
        {
            // Routes 0 and 1 match only the very same Card instance, held in a slot whose index is
            // 1 or 2 respectively.
            case 0:
                CardSlot cardSlotValue = (CardSlot) probe;
                int whole = ChaseTheFlushVC.DEFAULT_STATE;

                return cardSlotValue.card.cardRef == actual &&
                        cardSlotValue.index == 1;
            case 1:
                cardSlotValue = (CardSlot) probe;
                whole = ChaseTheFlushVC.DEFAULT_STATE;

                return cardSlotValue.card.cardRef == actual &&
                        cardSlotValue.index == 2;

            case 2:
                Card cardValue = ((PlayingCardView) probe).cardRef;

                // A view holding no card never matches; otherwise codes are compared, so a
                // different Card object with the same code still matches.
                return cardValue != null && cardValue.code == actual.code;

            case 3:
                cardValue = ((Card) probe);
                int stage = ThreeCardDrawPokerVC.initialState;

                return cardValue.code == actual.code;

            case 4:
                return ((Card) probe) == actual;

            case 5:
                return ((Card) probe) == actual;
            case 6:
                return ((Card) probe) != actual;
            case 7:
                // For an actual card with sortValue 10, a probe with sortValue 9 matches.
                return ((Card) probe).sortValue() == actual.sortValue() - 1;
            case 8:
                return ((Card) probe).rank == actual.rank + 1;
            case 9:
                cardValue = ((Card) probe);

                return cardValue.sortValue() == actual.sortValue() &&
                        cardValue.suit != actual.suit;
            case 10:
                cardValue = ((Card) probe);

                return cardValue.faceCard &&
                        cardValue.suit == actual.suit;

            default:
                return System.identityHashCode(((Card) probe)) ==
                        System.identityHashCode(actual);
        }
    }
}
