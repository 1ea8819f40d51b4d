/*
 * Runnable that either triggers the view's reveal step or deals one more hand, up to the view's
 * handsTotal.
 */
package evlalia.deal;

import alnovio.danny.riverboatgambler.core.games.evlalia.views.EvlaLiaVC;

public final class ThreeCardDealTask implements Runnable {
    public final EvlaLiaVC view;
    public final int mode;  // 0 = run the view's delayed step, anything else = deal the next hand

    public ThreeCardDealTask(EvlaLiaVC view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                view.onRevealRequired();
                break;
            default:
                // The count rises before dealCards runs. With handsTotal 3 and handsPlayed 2, one
                // run deals and sets the count to 3, and later runs do nothing.
                if (view.handsPlayed < view.handsTotal) {
                    view.handsPlayed++;
                    view.dealCards(view.dealButton);
                }
                break;
        }
    }
}
