/*
 * Tests whether an object matches a card or a card view, with the check chosen by kind; the
 * screen-based kinds read the slot's current card each time test runs.
 */
package predicates;

import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import alnovio.danny.riverboatgambler.core.games.threecardsabotage.views.ThreeCardSabotageVC;

import app.poker.straight.Card;

import java.util.function.Predicate;

/**
 * Card and card view tests, chosen by kind. Kinds 0 to 5 take the Three Card Sabotage screen and
 * match the card shown by its dealer cards 1 to 4 (kinds 0 to 3) or community cards 1 and 2
 * (kinds 4 and 5). Kind 27 keeps card views that show a card.
 */
public final class ViewPredicate implements Predicate<Object> {
    public final ThreeCardSabotageVC view;
    public final int kind;

    public ViewPredicate(int kind) {
        // Leaves view null, so this form suits only kinds outside 0 to 5, whose test never reads
        // view.
        this(null, kind);
    }

    public ViewPredicate(ThreeCardSabotageVC view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public boolean test(Object item) {
        PlayingCardView slot;
        switch (kind) {
            case 0:
                slot = view.dealerCard1;
                break;
            case 1:
                slot = view.dealerCard2;
                break;
            case 2:
                slot = view.dealerCard3;
                break;
            case 3:
                slot = view.dealerCard4;
                break;
            case 4:
                slot = view.communityCard1;
                break;
            case 5:
                slot = view.communityCard2;
                break;
            default:
                // Every kind outside 0 to 5 lands here and casts the item to PlayingCardView.
                return ((PlayingCardView) item).cardRef != null;
        }
        // Matches by reference, not equals: the item must be the very Card the slot holds, and an
        // empty slot matches nothing.
        return slot.cardRef != null && (Card) item == slot.cardRef;
    }
}
