/*
 * Runnable posted to the Three Card Blackjack screen, dispatching on step. Step 0 calls
 * onRevealRequired, step 1 deals while hands remain and counts one, and any other step deals
 * unconditionally.
 */
package matching;

import alnovio.danny.riverboatgambler.core.games.threecardblackjack.views.ThreeCardBlackjackVC;

/**
 * One delayed step of the Three Card Blackjack table: 0 follows the deal's flights, 1 deals the
 * next of the hands still to play, 2 (after auto play has placed the raise) deals on without
 * counting a hand, as the other tables' deal tasks do.
 */
public final class DealStep implements Runnable {
    public final ThreeCardBlackjackVC view;
    public final int step;

    public DealStep(ThreeCardBlackjackVC view, int step) {
        this.view = view;
        this.step = step;
    }

    @Override
    public final void run() {
        switch (step) {
            case 0:
                view.onRevealRequired();
                break;
            case 1:
                // The counter is raised before dealing, so with handsTotal 3 and handsPlayed 2
                // this deals once and a later step 1 does nothing.
                if (view.handsPlayed < view.handsTotal) {
                    view.handsPlayed++;
                    view.dealCards(view.dealButton);
                }
                break;
            default:
                // This path neither counts a hand nor checks handsTotal.
                view.dealCards(view.dealButton);
                break;
        }
    }
}
