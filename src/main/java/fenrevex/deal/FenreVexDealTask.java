/*
 * Runnable that carries out one view action chosen by its action code. Code 0 deals the next hand
 * while handsPlayed is below handsTotal. Code 1 clears BaseApplication.prefsStore and finishes the
 * view. Code 2 or any other value re-enables the deal and house-way buttons.
 */
package fenrevex.deal;

import alnovio.danny.riverboatgambler.core.games.paigowpoker.views.FenreVexPokerVC;

import app.core.BaseApplication;

public final class FenreVexDealTask implements Runnable {
    public final FenreVexPokerVC view;
    public final int action;
    public FenreVexDealTask(FenreVexPokerVC view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        final int phase = FenreVexPokerVC.INITIAL_STATE;
        switch (action) {
            case 0:
                // Because of this check, handsPlayed never passes handsTotal; once the two are
                // equal, code 0 does nothing.
                if (view.handsPlayed < view.handsTotal) {
                    view.handsPlayed++;
                    view.dealCards(view.dealButton);
                }
                break;

            case 1:
                BaseApplication.prefsStore = null;
                view.finish();
                break;

            case 2:
            default:
                view.dealButton.setEnabled(true);
                view.playHouseWayButton.setEnabled(true);
                break;
        }
    }
}
