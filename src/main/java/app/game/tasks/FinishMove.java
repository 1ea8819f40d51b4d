/*
 * Order is fixed. The card's state is restored before raiseCardMoved, so handlers see the card
 * with no origin side and its saved z. The callback, which may be null, runs only after that
 * event.
 */
package app.game.tasks;

import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import app.hand.CardPosition;

// Finishes a card move: clears the card's position, restores its z order and notifies the game.
public final class FinishMove implements Runnable
{
    public final FenreVexCardMover game;
    public final PlayingCardView card;
    public final float z;
    public final Runnable callback;

    public FinishMove(FenreVexCardMover game, PlayingCardView card, float z, Runnable callback)
    {
        this.game = game;
        this.card = card;
        this.z = z;
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        FenreVexCardMover mover = game;

        card.originSide = CardPosition.None;
        card.setZ(z);

        mover.raiseCardMoved();

        if (callback != null)
        {
            callback.run();
        }
    }
}
