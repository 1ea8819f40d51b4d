package fensato.tasks;

import app.casino.game.BaseGame;
import app.state.HandState;
import app.fensato.FensaToGame;

import alnovio.danny.riverboatgambler.core.games.fensato.views.FensaToVC;

//
// Runnable posted by the Triple Shot view; the mode selects the action.
//
public final class FensaToTask implements Runnable {
    public final int mode;
    public final FensaToVC vc;

    public FensaToTask(FensaToVC vc, int mode) {
        this.mode = mode;
        this.vc = vc;
    }

    @Override
    public final void run() {
        BaseGame game = null;

        // Mode 0 finishes the round, mode 1 starts dealing, any other value deals the next batch.
        switch (this.mode) {
            case 0:
                // Finish the round.
                game = this.vc.currentGame;
                ((FensaToGame) game).settleRound(new HandState(6));
                break;
            case 1:
                // Start the deal once.
                if (!this.vc.roundStarted) {
                    this.vc.onRevealRequired();
                    this.vc.roundStarted = true;
                }
                break;
            default:
                // Deal again while the count is below the total.
                if (this.vc.handsPlayed < this.vc.handsTotal) {
                    this.vc.handsPlayed++;
                    this.vc.dealCards(this.vc.dealButton);
                }
        }

    }
}
