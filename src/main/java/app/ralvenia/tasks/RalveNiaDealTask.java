/*
 * Wraps one deferred action on a RalveNiaVC view as a Runnable, picked by the mode fixed at
 * construction. Mode 0 deals another hand only while handsPlayed is below handsTotal, and every
 * other mode calls the view's onRevealRequired.
 */
package app.ralvenia.tasks;

import alnovio.danny.riverboatgambler.core.games.ralvenia.views.RalveNiaVC;

public final class RalveNiaDealTask implements Runnable {
    public final int mode;
    public final RalveNiaVC view;

    public RalveNiaDealTask(final RalveNiaVC ralveNiaVC, int i) {
        this.mode = i;
        this.view = ralveNiaVC;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode;
        RalveNiaVC bridgeEvaluator;
        mode = this.mode;
        bridgeEvaluator = view;
        switch (mode) {
            case 0:
                int i = RalveNiaVC.defaultIndex;
                int i2 = bridgeEvaluator.handsPlayed;
                if (i2 < bridgeEvaluator.handsTotal) {
                    // Example: with handsPlayed 3 and handsTotal 5 the count becomes 4 before
                    // dealCards runs; at 5 of 5 the break skips dealing and the count stays 5.
                    i = i2 + 1;
                    bridgeEvaluator.handsPlayed = i;
                    bridgeEvaluator.dealCards(bridgeEvaluator.dealButton);
                    break;
                }
                break;
            default:
                int i3 = RalveNiaVC.defaultIndex;
                bridgeEvaluator.onRevealRequired();
                break;
        }
    }
}
