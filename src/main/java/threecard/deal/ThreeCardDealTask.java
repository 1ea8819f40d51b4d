/*
 * Runnable that carries out one view action by code. Code 0 deals the next hand while handsPlayed
 * is below handsTotal, code 1 asks the view to reveal, and code 2 or any other value raises the
 * wager through the second-street button.
 */
package threecard.deal;

import alnovio.danny.riverboatgambler.core.games.threecarddrawpoker.views.ThreeCardDrawPokerVC;

public final class ThreeCardDealTask implements Runnable {
    public final ThreeCardDrawPokerVC view;
    public final int action;
    public ThreeCardDealTask(ThreeCardDrawPokerVC view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        final int phase = ThreeCardDrawPokerVC.initialState;
        switch (action) {
            case 0:
                // Auto-deal the next hand
                if (view.handsPlayed < view.handsTotal) {
                    view.handsPlayed++;
                    view.dealCards(view.dealButton);
                }
                break;

            case 1:
                view.onRevealRequired();
                break;

            case 2:
            default:
                // Unknown codes fall through to this wager step, not to a no-op.
                view.incrementWager(view.secondStreetButton);
                break;
        }
    }
}
