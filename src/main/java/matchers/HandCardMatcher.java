/*
 * Predicate bound to one PlayingCardView; kind picks the comparison. Kind 2 matches other card
 * views of equal rank, kind 6 matches any view with an equal tag, and every other kind matches
 * only the exact Card object the view holds.
 */
package matchers;

import android.view.View;

import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import app.poker.straight.Card;

import java.util.function.Predicate;

/**
 * Matches items against a card view, chosen by kind:
 * <ul>
 * <li>0, 1, 3, 4 and 5: the item is a Card and matches when it is the card the view shows.</li>
 * <li>2: the item is another card view showing a card of the same rank.</li>
 * <li>6: the item is a counter view carrying the same tag as the card view.</li>
 * </ul>
 */
public final class HandCardMatcher implements Predicate<Object> {
    public final PlayingCardView view;
    public final int kind;

    public HandCardMatcher(PlayingCardView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public boolean test(Object item) {
        switch (kind) {
            case 2: {
                PlayingCardView other = (PlayingCardView) item;
                // The view never matches itself, and a view without a card never matches, so a
                // pair needs two distinct views that both hold cards.
                return other != view && other.cardRef != null && view.cardRef != null
                        && other.cardRef.rank == view.cardRef.rank;
            }
            case 6:
                // The item must be a View, or the cast throws. A null tag on this view never
                // matches, even against another null tag.
                return view.getTag() != null && view.getTag().equals(((View) item).getTag());
            default:
                // This is an identity test, not equals, so an equal but separate Card object does
                // not match. Any kind not listed, e.g. 7, also lands here.
                return view.cardRef != null && (Card) item == view.cardRef;
        }
    }
}
