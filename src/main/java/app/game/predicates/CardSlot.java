/*
 * Immutable holder pairing a slot index with a view and a card view; CardMatchPredicate routes 0
 * and 1 test its card and index.
 */
package app.game.predicates;

import android.view.View;

import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

public final class CardSlot
{
    public final PlayingCardView card;
    public final View view;
    public final int index;

    public CardSlot(int index, View view, PlayingCardView card)
    {
        this.card = card;
        this.view = view;
        this.index = index;
    }
}
