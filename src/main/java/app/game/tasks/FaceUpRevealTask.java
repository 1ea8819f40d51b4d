/*
 * Reads the current game from the mover's activity and, only when it is a FenreVexRound, marks its
 * dealer as ace-high. Input on the mover is turned back on in every case.
 */
package app.game.tasks;

import app.casino.game.BaseGame;
import app.poker.straight.Hand;

import game.fenrevex.FenreVexRound;

/**
 * Runs after the dealer's face-up Pai Gow cards have landed when the dealer holds only ace-high
 * pai gow: the game is told, so both hands push, and the player's cards are released for play as
 * usual.
 */
public final class FaceUpRevealTask implements Runnable {
    public final FenreVexCardMover mover;
    /**
     * The dealer's ranked five-card hand.
     */
    public final Hand dealerHand;

    public FaceUpRevealTask(FenreVexCardMover mover, Hand dealerHand) {
        this.mover = mover;
        this.dealerHand = dealerHand;
    }

    @Override
    public void run() {
        BaseGame game = mover.activity.currentGame;
        if (game instanceof FenreVexRound) {
            ((FenreVexRound) game).dealerAceHigh = true;
        }
        // This also runs when the game check fails, so the player is never left without input.
        mover.inputEnabled = true;
    }
}
