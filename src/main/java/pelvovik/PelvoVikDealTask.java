/*
 * Runnable that performs one step on a PelvoVik view: a capped deal of the next hand, or a reveal
 * for every nonzero action.
 */
package pelvovik;

import alnovio.danny.riverboatgambler.core.games.pelvovik.views.PelvoVikVC;

public final class PelvoVikDealTask implements Runnable {
    public final PelvoVikVC view;
    public final int action; // 0 = deal next hand, anything else = reveal

    public PelvoVikDealTask(PelvoVikVC view, int which) {
        this.action = which;
        this.view = view;
    }

    @Override
    public void run() {
        int n = PelvoVikVC.ZERO_INDEX;
        PelvoVikVC pelvoVikVC = view;
        switch (action) {
            case 0: {
                // Both branches return, so action 0 at the cap deals nothing and never reaches the
                // reveal.
                if (pelvoVikVC.handsPlayed < pelvoVikVC.handsTotal) {
                    pelvoVikVC.handsPlayed = pelvoVikVC.handsPlayed + 1;
                    pelvoVikVC.dealCards(pelvoVikVC.dealButton);
                    return;
                }
                return;
            }
        }
        pelvoVikVC.onRevealRequired();
    }
}
