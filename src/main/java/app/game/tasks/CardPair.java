/*
 * Immutable pair of card views; AnimationTask moves first to second's position and reads both.
 */
package app.game.tasks;

import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

public final class CardPair
{
    public final PlayingCardView first;
    public final PlayingCardView second;

    public CardPair(PlayingCardView first, PlayingCardView second)
    {
        this.first = first;
        this.second = second;
    }
}
