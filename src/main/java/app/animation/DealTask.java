/*
 * Deferred step for a CasinoWarVC. Mode 0 triggers the reveal; any other mode deals one more hand
 * if fewer than handsTotal have been played.
 */
package app.animation;

import alnovio.danny.riverboatgambler.core.games.casinowar.views.CasinoWarVC;

public final class DealTask implements Runnable {

    public final int mode;
    public final CasinoWarVC view;

    public DealTask(CasinoWarVC view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        CasinoWarVC view1 = this.view;
        if (mode == 0) {
            ((CasinoWarVC) view1).onRevealRequired();
            return;
        }
        int mode1 = ((CasinoWarVC) view1).handsPlayed;
        // Once handsPlayed equals handsTotal nothing happens, so repeated runs stop at the total.
        if (mode1 < this.view.handsTotal) {
            ((CasinoWarVC) view1).handsPlayed = ++mode1;
            ((CasinoWarVC) view1).dealCards(((CasinoWarVC) view1).dealButton);
        }
    }
}
