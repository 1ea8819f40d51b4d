/*
 * Provides one Predicate whose integer mode chooses which test runs, so callers can pass new
 * ViewFilter(n) to a stream filter; KenoGame.matchedCount uses mode 3. Each mode casts the
 * argument to the type it expects: card views, keno balls, buttons, cards, map entries, roulette
 * spot bounds, credit trackers, placements or chip packages. A mode used on the wrong element type
 * fails with ClassCastException. Any mode without its own case, including negatives and values
 * above 28, falls to the default, which tests isBonus on a CreditTracker.
 */
package app.viewactions;

import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import alnovio.danny.riverboatgambler.core.games.zenlarel.classicbaccarat.views.ZenlarelVC;
import alnovio.danny.riverboatgambler.core.games.bostonfivepoker.views.BostonFivePokerVC;
import alnovio.danny.riverboatgambler.core.store.ChipPackage;

import app.casino.game.Placement;

import app.core.CreditTracker;

import app.model.Suit;

import app.poker.straight.Card;

import keno.BallState;
import keno.KenoBall;

import roulette.BetZone;
import roulette.SpotBounds;

import java.util.Map;
import java.util.function.Predicate;

public final class ViewFilter implements Predicate<Object> {

    /**
     * Fixed at construction; it chooses both the test and the element type the argument is cast
     * to.
     */
    public final int mode;

    public ViewFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean test(Object argument) {

        switch (this.mode) {
            case 0: {
                final PlayingCardView card = (PlayingCardView) argument;
                final int DEFAULT_ROLE = BostonFivePokerVC.DEFAULT_ROLE;
                // Matches style-2 cards that hold a card and are face up.
                return card.styleIndex == 2 && card.cardRef != null && !card.faceDown;
            }
            case 1: {
                final KenoBall spot = ((KenoBall) argument);
                // Modes 1 and 3 apply the same test, keeping keno balls in the Win state.
                return spot.getKenoBallState() == BallState.Win;
            }
            case 2: {
                final KenoBall spot = ((KenoBall) argument);
                return spot.getKenoBallState() == BallState.Lose;
            }
            case 3: {
                return ((KenoBall) argument).getKenoBallState() == BallState.Win;
            }
            case 4: {
                PlayingCardView card = (PlayingCardView) argument;
                final int checkPair = ZenlarelVC.initialValue;
                // Matches face-down style-2 cards that still have selection listeners.
                return card.styleIndex == 2 && card.faceDown && !card.selectionListeners.isEmpty();
            }
            case 5: {
                BaseButton button = (BaseButton) argument;
                final int checkPair = ZenlarelVC.initialValue;
                // Keeps buttons that are currently highlighted.
                return button.highlighted;
            }
            case 6: {
                return (((Card) argument).value == 2);
            }
            case 7: {
                return (((Card) argument).value == 3);
            }
            case 8: {
                // Matches on the card's short name rather than its value and suit, so the string
                // must be exactly "4C".
                return (((Card) argument).shortName.equals("4C"));
            }
            case 9: {
                return (((Card) argument).shortName.equals("4S"));
            }

            case 10: {
                return (((Card) argument).value == 7);
            }
            case 11: {
                return (((Card) argument).value == 8);
            }
            case 12: {
                return (((Card) argument).value == 9);
            }
            case 13:
                // The Long value is unboxed before comparing with 2, so an entry whose value is 2
                // passes and a null value throws NullPointerException; mode 23 applies the same
                // test.
                return ((Map.Entry<?, Long>) argument).getValue() == 2;
            case 14:
                // Modes 14 to 18 each keep roulette spots of a single bet zone type.
                return (((SpotBounds) argument).type == BetZone.SpaceSingleZero);
            case 15:
                return (((SpotBounds) argument).type == BetZone.SpaceDoubleZero);
            case 16:
                return (((SpotBounds) argument).type == BetZone.SpaceThree);
            case 17:
                return (((SpotBounds) argument).type == BetZone.SpaceTwo);
            case 18:
                return (((SpotBounds) argument).type == BetZone.SpaceOne);
            case 19:
                // Modes 19 and 20 both keep non-bonus trackers, the opposite of the default.
                return !((CreditTracker) argument).isBonus;
            case 20:
                return !((CreditTracker) argument).isBonus;

            case 21:
                // Modes 21 and 26 both keep cards whose sortValue is 14.
                return (((Card) argument).sortValue() == 14);
            case 22:
                return (((Card) argument).faceCard);
            case 23:
                return ((Map.Entry<?, Long>) argument).getValue() == 2;
            case 24:
                // Keeps placements already marked settled.
                return (((Placement) argument).settled);
            case 25:
                return (((Card) argument).suit == Suit.Wild);
            case 26:
                return (((Card) argument).sortValue() == 14);
            case 27: {
                // Accepts every element, so filtering with mode 27 changes nothing.
                return true;
            }
            case 28:
                // The check is case-sensitive, so a product id containing "Holiday" does not
                // match.
                return ((ChipPackage) argument).productId.contains("holiday");

            default:
                // Keeps credit trackers flagged as bonus.
                return ((CreditTracker) argument).isBonus;
        }

    }
}
