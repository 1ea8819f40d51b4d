/*
 * Runs one deferred action on a poker table view chosen by the constructor's step: step 0 requests
 * a reveal, and any other step deals another hand while the played count is below the total.
 */
package app.garterio;

import alnovio.danny.riverboatgambler.core.games.crazyfourpoker.views.GarteRioPokerVC;

import app.base.TableActivity;

public final class GarteRioAction implements Runnable {
    public final int step;
    public final GarteRioPokerVC view;

    public GarteRioAction(GarteRioPokerVC view, int i) {
        this.step = i;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.step;
        // The view is used through its base table type, which gives access to the reveal, the deal
        // button and the hand counters.
        TableActivity view = this.view;
        // The step selects which deferred view action runs.
        switch (i) {
            case 0: {
                int zeroValue = GarteRioPokerVC.ZERO_VALUE;
                view.onRevealRequired();
                return;
            }
            default: {
                int zeroValue = GarteRioPokerVC.ZERO_VALUE;
                int played = view.handsPlayed;
                if (played < view.handsTotal) {
                    view.handsPlayed = played + 1;
                    view.dealCards(view.dealButton);
                    return;
                }
                return;
            }
        }
    }
}
