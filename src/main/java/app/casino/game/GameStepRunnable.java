/*
 * Drives round transitions of a BaseGame, with mode choosing the step. Mode 0 hands a new mode-2
 * instance to the game's notifyListenersWith; modes 1 and 2 run the same end-of-round sequence,
 * and any other mode calls finishRound2. The sequence closes the round, resets and restarts it,
 * saves history, tells each listener about the new hand, and resets gameLogic.
 */
package app.casino.game;

import android.util.Log;

import app.model.HandRank;
import app.state.GameCallbacks;

import logging.Logger2;

import java.util.ArrayList;

public final class GameStepRunnable implements Runnable {

    public final int mode;
    public final BaseGame game;

    public GameStepRunnable(BaseGame game, int mode) {
        this.mode = mode;
        this.game = game;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                game.notifyListenersWith(new GameStepRunnable(game, 2));
                break;
            case 1: {
                ArrayList history = Logger2.history;
                Log.i("DealerShowCheck", "back from raiseShowAllDealerCardsEvent()");
                // onRoundEnd is skipped when the primary hand ranks as a SequentialRoyalFlush; the
                // reset and restart steps run either way.
                if (game.primaryHand.tracker.rank != HandRank.SequentialRoyalFlush)
                    game.onRoundEnd();
                game.resetRound();
                game.onRoundStart();
                game.saveHistory();
                // The listener count is read once before the loop, so listeners added during it
                // are not called this pass, and each listener must be a GameCallbacks or the cast
                // fails.
                for (int i = 0, cnt = game.listeners.size(); i < cnt; i++) {
                    ((GameCallbacks) game.listeners.get(i)).onNewHand(game, game.primaryHand);
                }
                // The wager engine is reset last, after every listener has handled onNewHand.
                game.gameLogic.reset();
                break;
            }
            case 2: {
                ArrayList history = Logger2.history;
                Log.i("DealerShowCheck", "back from raiseShowAllDealerCardsEvent()");
                if (game.primaryHand.tracker.rank != HandRank.SequentialRoyalFlush)
                    game.onRoundEnd();
                game.resetRound();
                game.onRoundStart();
                game.saveHistory();
                for (int i = 0, cnt = game.listeners.size(); i < cnt; i++) {
                    ((GameCallbacks) game.listeners.get(i)).onNewHand(game, game.primaryHand);
                }
                game.gameLogic.reset();
                break;
            }
            default:
                game.finishRound2();
        }
    }
}
