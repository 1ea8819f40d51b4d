/*
 * Runnable that carries out one view action picked by its code: 0 asks the view to reveal, and 1
 * or any other value deals the next hand only while handsPlayed is below handsTotal.
 */
package headsup.holdem.deal;

import alnovio.danny.riverboatgambler.core.games.headsupholdem.views.HeadsUpHoldemVC;

public final class HeadsUpDealTask implements Runnable {
    public final HeadsUpHoldemVC view;
    public final int action;
    public HeadsUpDealTask(HeadsUpHoldemVC view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        final int phase = HeadsUpHoldemVC.DEFAULT_VALUE;
        switch (action) {
            case 0:
                view.onRevealRequired();
                break;

            case 1:
            default:
                // At the limit nothing is dealt, so extra tasks with this code change nothing.
                if (view.handsPlayed < view.handsTotal) {
                    view.handsPlayed++;
                    view.dealCards(view.dealButton);
                }
                break;
        }
    }
}
