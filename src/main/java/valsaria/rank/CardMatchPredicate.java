/*
 * Predicate whose kind code chooses one test of a card against a field of the owning Hand, so one
 * class can drive list filters such as removeIf. Kinds 0, 9, 10, 11 and the default take a Card
 * directly. Kinds 1 to 8 take a PlayingCardView and test its cardRef, so passing the other type
 * throws ClassCastException. Every kind except 0 compares the card's sortValue with one Hand
 * field.
 */
package valsaria.rank;

import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import alnovio.danny.riverboatgambler.core.games.rbgacademy.rank_a_hand.RBGU_RankAHandVC;

import app.model.Suit;

import java.util.function.Predicate;

import app.poker.straight.Card;
import app.poker.straight.Hand;

public final class CardMatchPredicate implements Predicate<Object> {
    public final int kind;
    public final Hand owner;
    public CardMatchPredicate(Hand owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean test(Object obj) {
        final int none = RBGU_RankAHandVC.NO_SELECTION;
        final boolean result;
        final int val = kind;
        final Card card;
        switch (val) {
            case 0:
                card = (Card) obj;
                // An identity compare, not equals: only that exact Card object matches.
                // owner.cards must hold at least five entries or get(4) throws.
                result = card == owner.cards.get(4);
                break;

            case 1:
                card = ((PlayingCardView) obj).cardRef;
                result = card.sortValue() == owner.highRank;
                break;

            case 2:
                card = ((PlayingCardView) obj).cardRef;
                result = card.sortValue() == owner.span;
                break;

            case 3:
                card = ((PlayingCardView) obj).cardRef;
                result = card.sortValue() == owner.countUnits;
                break;

            case 4:
                card = ((PlayingCardView) obj).cardRef;
                result = card.sortValue() == owner.span;
                break;

            case 5:
                card = ((PlayingCardView) obj).cardRef;
                result = card.sortValue() == owner.lengthA;
                break;

            case 6:
                card = ((PlayingCardView) obj).cardRef;
                result = card.sortValue() == owner.lengthB;
                break;

            case 7:
                card = ((PlayingCardView) obj).cardRef;
                result = card.sortValue() == owner.countUnits;
                break;

            case 8:
                card = ((PlayingCardView) obj).cardRef;
                result = card.sortValue() == owner.topValue;
                break;

            case 9:
                card = (Card) obj;
                result = card.sortValue() == owner.kicker;
                break;

            case 10:
                card = (Card) obj;
                // Needs both the matching value and a suit other than Wild, so a Wild card with
                // the high rank's value fails.
                result = card.sortValue() == owner.highRank && card.suit != Suit.Wild;
                break;

            case 11:
                card = (Card) obj;
                // This test is inverted: with lengthA 8 and lengthB 5, a card valued 10 passes and
                // an 8 fails. The default branch applies the same test.
                result = card.sortValue() != owner.lengthA && card.sortValue() != owner.lengthB;
                break;

            default:
                card = (Card) obj;
                result = card.sortValue() != owner.lengthA && card.sortValue() != owner.lengthB;
                break;
        }

        return result;
    }
}
