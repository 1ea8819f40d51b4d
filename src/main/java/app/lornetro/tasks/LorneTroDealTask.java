/*
 * Wraps one deferred action on a LorneTroVC view as a Runnable, chosen by the mode fixed at
 * construction. Mode 0 deals another hand while the view's handsPlayed is below handsTotal; every
 * other mode raises the wager through the view's bet button.
 */
package app.lornetro.tasks;

import alnovio.danny.riverboatgambler.core.games.lornetro.views.LorneTroVC;

public final class LorneTroDealTask implements Runnable {
    public final int mode;
    public final LorneTroVC view;

    public LorneTroDealTask(final LorneTroVC lorneTroVC, int i) {
        this.mode = i;
        this.view = lorneTroVC;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode;
        LorneTroVC pokerGameVC;
        mode = this.mode;
        pokerGameVC = view;
        switch (mode) {
            case 0:
                int i = LorneTroVC.defaultIndex;
                if (pokerGameVC.handsPlayed < pokerGameVC.handsTotal) {
                    // The counter is increased before dealCards runs, and nothing at all happens
                    // once handsPlayed has reached handsTotal.
                    int i5 = pokerGameVC.handsPlayed + 1;
                    pokerGameVC.handsPlayed = i5;
                    pokerGameVC.dealCards(pokerGameVC.dealButton);
                    return;
                }
                return;
            default:
                pokerGameVC.incrementWager(pokerGameVC.betButton);
                return;
        }
    }
}
