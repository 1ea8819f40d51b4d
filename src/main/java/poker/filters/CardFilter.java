/*
 * Implements many stream predicates in one class, chosen by an integer kind fixed at construction.
 * Each case casts the tested object to the type that kind expects: suit-count map entries, cards,
 * card views, saved states, buttons or bet groups. The result starts true, and cases only ever
 * clear it when their condition fails. Pairing a kind with an object of another type throws
 * ClassCastException at the cast.
 */
package poker.filters;

import android.view.View;

import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import app.model.Suit;

import app.poker.straight.Card;

import app.base.BetGroup;

import app.game.SavedState;

import java.util.Map;
import java.util.function.Predicate;

/**
 * Stream filters shared by the games; the kind selects the test.
 */
public final class CardFilter implements Predicate<Object> {

    /**
     * Selects the test in test(); any value outside 0 to 28 falls to the default case.
     */
    public final int kind;

    public CardFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object object) {
        int kind = this.kind;

        // Starts true so that a case with no condition, such as kind 16, accepts every object.
        boolean _return = true;

        switch (kind) {
            case 0: {
                // Kinds 0 and 1 expect entries of a map keyed by Suit, such as the suit counts
                // ThreeCardPrimeGame builds with groupingBy. They keep only keys whose priority is
                // 1 or 2 respectively.
                if (((Suit) ((Map.Entry) object).getKey()).getPriority() != 1) {
                    _return = false;
                }
                break;
            }
            case 1: {
                if (((Suit) ((Map.Entry) object).getKey()).getPriority() != 2) {
                    _return = false;
                }
                break;
            }
            case 2: {
                if (((Card) object).sortValue() != 14) {
                    _return = false;
                }
                break;
            }
            case 3: {
                // Expects a map entry whose value is a Long, as Collectors.counting produces, and
                // keeps counts of exactly 3; the Long is unboxed for the comparison.
                if (((Long) ((Map.Entry) object).getValue()) != 3) {
                    _return = false;
                }
                break;
            }
            case 4: {
                // Kinds 4, 6, 7, 11 and 12 all keep wild cards, while kind 13 keeps the opposite
                // set.
                if (((Card) object).suit != Suit.Wild) {
                    _return = false;
                }
                break;
            }
            case 5: {
                if (((Card) object).sortValue() != 8) {
                    _return = false;
                }
                break;
            }
            case 6: {
                if (((Card) object).suit != Suit.Wild) {
                    _return = false;
                }
                break;
            }
            case 7: {
                if (((Card) object).suit != Suit.Wild) {
                    _return = false;
                }
                break;
            }
            case 8: {
                Card ref = ((PlayingCardView) object).cardRef;
                // Kinds 8, 9 and 15 reject a view with no card reference rather than dereferencing
                // it; only a present card marked discarded passes.
                if (ref == null || ref.discarded == false) {
                    _return = false;
                }
                break;
            }
            case 9: {
                Card ref = ((PlayingCardView) object).cardRef;
                if (ref == null || ref.discarded == false) {
                    _return = false;
                }
                break;
            }
            case 10: {
                // Passes saved states whose label contains the phrase anywhere; a null label would
                // throw.
                if (((SavedState) object).label.contains("Player Wins") == false) {
                    _return = false;
                }
                break;
            }
            case 11: {
                if (((Card) object).suit != Suit.Wild) {
                    _return = false;
                }
                break;
            }
            case 12: {
                if (((Card) object).suit != Suit.Wild) {
                    _return = false;
                }
                break;
            }
            case 13: {
                if (((Card) object).suit == Suit.Wild) {
                    _return = false;
                }
                break;
            }
            case 14: {
                if (((PlayingCardView) object).discardShown == false) {
                    _return = false;
                }
                break;
            }
            case 15: {
                Card ref = ((PlayingCardView) object).cardRef;
                if (ref == null || ref.discarded == false) {
                    _return = false;
                }
                break;
            }
            case 16: {
                break;
            }
            case 17: {
                View view = (View) object;
                // Checks the type with instanceof before casting, so a view that is not a
                // BaseButton is rejected here instead of throwing.
                if (!(view instanceof BaseButton)
                        || ((BaseButton) view).hasSquareOutline() == false) {
                    _return = false;
                }
                break;
            }
            case 18: {
                // Kinds 18 and 19 keep only bet groups with a positive total; zero and negative
                // totals are dropped.
                if (((BetGroup) object).total <= 0) {
                    _return = false;
                }
                break;
            }
            case 19: {
                if (((BetGroup) object).total <= 0) {
                    _return = false;
                }
                break;
            }
            case 20: {
                // Kinds 20 and 24 keep saved states with a non-empty label.
                if (((SavedState) object).label.isEmpty()) {
                    _return = false;
                }
                break;
            }
            case 21: {
                // Kinds 21, 23 and 25 keep highlighted buttons.
                if (((BaseButton) object).highlighted == false) {
                    _return = false;
                }
                break;
            }
            case 22: {
                PlayingCardView view = (PlayingCardView) object;
                // Requires style 2 and a face-down card; either failing rejects the view.
                if (view.styleIndex != 2
                        || view.faceDown == false) {
                    _return = false;
                }
                break;
            }
            case 23: {
                if (((BaseButton) object).highlighted == false) {
                    _return = false;
                }
                break;
            }
            case 24: {
                if (((SavedState) object).label.isEmpty()) {
                    _return = false;
                }
                break;
            }
            case 25: {
                if (((BaseButton) object).highlighted == false) {
                    _return = false;
                }
                break;
            }
            case 26: {
                // Kinds 26 and 27 keep views of style index 1 or 2. Kind 22 adds a face-down
                // condition to style 2, and the default adds a non-null card reference.
                if (((PlayingCardView) object).styleIndex != 1) {
                    _return = false;
                }
                break;
            }
            case 27: {
                if (((PlayingCardView) object).styleIndex != 2) {
                    _return = false;
                }
                break;
            }
            case 28: {
                // Keeps labels containing a dollar sign.
                if (((SavedState) object).label.contains("$") == false) {
                    _return = false;
                }
                break;
            }
            default: {
                // Reached by kind 29 and by any other unlisted value, including negatives.
                PlayingCardView view = (PlayingCardView) object;
                if (view.styleIndex != 2
                        || view.cardRef == null) {
                    _return = false;
                }
                break;
            }
        }

        return _return;
    }
}
