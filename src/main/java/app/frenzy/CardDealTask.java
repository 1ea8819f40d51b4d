/*
 * Runs one deferred step on a Four Card Frenzy view: mode 0 deals the next hand while the hand
 * count is below the total, and any other mode triggers the view's reveal.
 */
package app.frenzy;

import alnovio.danny.riverboatgambler.core.games.fourcardfrenzy.views.FourCardFrenzyVC;

public final class CardDealTask implements Runnable {
    public final int mode;
    public final FourCardFrenzyVC view;

    public CardDealTask(FourCardFrenzyVC fourCardFrenzyVC, int mode) {
        this.mode = mode;
        this.view = fourCardFrenzyVC;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i;
        int i2 = this.mode;
        FourCardFrenzyVC fourCardFrenzyVC = this.view;
        switch (i2) {
            case 0:
                // Deal the next hand while hands remain
                int baseValue = FourCardFrenzyVC.BASE_VALUE;
                // The counter is raised before dealCards, so it already includes the hand being
                // dealt. Once handsPlayed reaches handsTotal, this mode does nothing.
                if ((i = fourCardFrenzyVC.handsPlayed) < fourCardFrenzyVC.handsTotal) {
                    fourCardFrenzyVC.handsPlayed = i + 1;
                    fourCardFrenzyVC.dealCards(fourCardFrenzyVC.dealButton);
                    return;
                }
                return;
            default:
                int i3 = FourCardFrenzyVC.BASE_VALUE;
                fourCardFrenzyVC.onRevealRequired();
                return;
        }
    }
}
