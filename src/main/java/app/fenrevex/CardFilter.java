/*
 * Answers one yes-or-no question about an object, chosen by the id given to the constructor. test
 * casts its argument to the type that case expects (mostly Card, but also View, Map.Entry,
 * RoundState, SavedState, CreditTracker or Placement), so an object of another type throws
 * ClassCastException. The id is final, so one instance always applies the same test, which suits
 * stream calls such as filter(...).count() and anyMatch(...).
 */
package app.fenrevex;

import android.view.View;
import android.widget.TextView;

import app.casino.game.Placement;
import app.core.CreditTracker;
import app.game.SavedState;
import app.model.Suit;
import app.poker.straight.Card;
import records.RoundState;

import alnovio.danny.riverboatgambler.core.games.faceuppaigowpoker.views.FaceUpFenreVexPokerVC;
import alnovio.danny.riverboatgambler.core.games.roulette.views.RouletteVC;

import java.util.Map;
import java.util.function.Predicate;

// Each id selects one of the card, view or entry tests used by the games.
public final class CardFilter implements Predicate<Object> {
    /**
     * Selects the case in test; an id with no case of its own falls to the default, which calls
     * isAce, so it too needs a Card.
     */
    public final int filterId;

    public CardFilter(int i) {
        this.filterId = i;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // z starts true and is cleared when a two-way test fails; z2 is the answer and stays false
        // unless a case sets it.
        boolean z = true;
        boolean z2 = false;
        switch (this.filterId) {
            case 0:
                Card card = (Card) obj;
                // Passes when code is 13 or 1, e.g. code 5 fails; case 10 applies the same test.
                if (card.code != 13 && card.code != 1) {
                    z = false;
                }
                z2 = z;
                break;
            case 1:
                if (((Card) obj).sortValue() == 13) {
                    z2 = true;
                    break;
                }
                break;
            case 2:
                // Rank 11 or more; evaluateBonus needs five such cards for its All Face Cards
                // payout.
                if (((Card) obj).rank >= 11) {
                    z2 = true;
                    break;
                }
                break;
            case 3:
                // Cases 3, 4 and 5 test rank 1, 13 and 12; evaluateBonus pays A,K,Q only when each
                // of them matches at least one used card.
                if (((Card) obj).rank == 1) {
                    z2 = true;
                    break;
                }
                break;
            case 4:
                if (((Card) obj).rank == 13) {
                    z2 = true;
                    break;
                }
                break;
            case 5:
                if (((Card) obj).rank == 12) {
                    z2 = true;
                    break;
                }
                break;
            case 6:
                Suit suit = ((Card) obj).suit;
                // Clubs or Spades here, Hearts or Diamonds in case 7; five used cards passing
                // either one give the Same color payout.
                if (suit != Suit.Clubs) {
                    if (suit != Suit.Spades) {
                        z = false;
                    }
                }
                z2 = z;
                break;
            case 7:
                Suit suit2 = ((Card) obj).suit;
                if (suit2 != Suit.Hearts) {
                    if (suit2 != Suit.Diamonds) {
                        z = false;
                    }
                }
                z2 = z;
                break;
            case 8:
                if (((Card) obj).rank == 13) {
                    z2 = true;
                    break;
                }
                break;
            case 9:
                if (((Card) obj).rank == 1) {
                    z2 = true;
                    break;
                }
                break;
            case 10:
                Card card2 = (Card) obj;
                if (card2.code != 13 && card2.code != 1) {
                    z = false;
                }
                z2 = z;
                break;
            case 11:
                View view = (View) obj;
                int i = RouletteVC.DEFAULT_LEVEL;
                // Passes only for a TextView whose tag is non-null; any other View fails.
                if (!(view instanceof TextView) || view.getTag() == null) {
                    z = false;
                }
                z2 = z;
                break;
            case 12:
                Map.Entry entry = (Map.Entry) obj;
                // Key and value are cast and unboxed, so other boxed types throw
                // ClassCastException and nulls throw NullPointerException; passes only for key 14
                // with value 3.
                if (((Integer) entry.getKey()).intValue() == 14 && ((Long) entry.getValue()).longValue() == 3) {
                    z2 = true;
                    break;
                }
                break;
            case 13:
                z2 = ((RoundState) obj).isCurrentHighHand;
                break;
            case 14:
                int defaultIndex = FaceUpFenreVexPokerVC.DEFAULT_INDEX;
                z2 = ((SavedState) obj).label.contains("Player Wins");
                break;
            case 15:
                z2 = !((CreditTracker) obj).isBonus;
                break;
            case 16:
                // Cases 16 and 20 ignore the key and pass when the Long value is exactly 2 or 5.
                if (((Long) ((Map.Entry) obj).getValue()).longValue() == 2) {
                    z2 = true;
                    break;
                }
                break;
            case 17:
                z2 = ((Placement) obj).settled;
                break;
            case 18:
            // Case 18 and every id without its own case, e.g. 29 or -1, land here.
            default:
                z2 = ((Card) obj).isAce();
                break;
            case 19:
                if (((Card) obj).sortValue() == 13) {
                    z2 = true;
                    break;
                }
                break;
            case 20:
                if (((Long) ((Map.Entry) obj).getValue()).longValue() == 5) {
                    z2 = true;
                    break;
                }
                break;
            case 21:
                // Cases 21, 24, 25 and 26 pass only Wild cards; case 23 passes every other suit.
                z2 = ((Card) obj).suit == Suit.Wild;
                break;
            case 22:
                Card card3 = (Card) obj;
                // Needs sortValue 14 and a non-Wild suit, so a Wild card with sortValue 14 fails
                // here but passes case 27.
                if (card3.sortValue() == 14 && card3.suit != Suit.Wild) {
                    z2 = true;
                    break;
                }
                break;
            case 23:
                z2 = ((Card) obj).suit != Suit.Wild;
                break;
            case 24:
                z2 = ((Card) obj).suit == Suit.Wild;
                break;
            case 25:
                z2 = ((Card) obj).suit == Suit.Wild;
                break;
            case 26:
                z2 = ((Card) obj).suit == Suit.Wild;
                break;
            case 27:
                if (((Card) obj).sortValue() == 14) {
                    z2 = true;
                    break;
                }
                break;
            case 28:
                // Compares the symbol string, so a null symbol throws NullPointerException.
                z2 = ((Card) obj).symbol.equals("A");
                break;
        }
        return z2;
    }
}
