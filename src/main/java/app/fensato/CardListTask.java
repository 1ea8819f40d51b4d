/*
 * Wraps a HandState so FensaToGame can queue it through runQueue. settleRound puts a kind 0 task
 * first in its queue, and the war phase of handleAction ends its queue with a kind 1 task.
 */
package app.fensato;

import app.state.GameCallbacks;
import app.state.HandState;

// Queued steps of FensaToGame that carry a HandState.
// kind: 0 = notify listeners, 1 = settle.
public final class CardListTask implements Runnable {
    public final int kind;
    public final FensaToGame game;
    public final HandState card;

    public CardListTask(FensaToGame game, HandState card, int kind) {
        this.kind = kind;
        this.game = game;
        this.card = card;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // notify listeners
                for (GameCallbacks l : game.listeners) {
                    l.onHandState(card);
                }
                break;
            }
            // Any kind other than 0 lands here, not only 1.
            default: // 1 — settleRound
                game.settleRound(card);
        }
    }
}
