/*
 * Runs one of two deferred actions on a BostonFivePokerVC controller, chosen by the index fixed at
 * construction. Index 0 asks for a reveal; any other index advances the hand counter and deals
 * while hands remain.
 */
package app.viewactions;

import alnovio.danny.riverboatgambler.core.games.bostonfivepoker.views.BostonFivePokerVC;

public final class BostonFivePokerAction implements Runnable {

    /**
     * 0 means reveal; every other value means deal the next hand.
     */
    public final int index;
    public final BostonFivePokerVC controller;

    public BostonFivePokerAction(BostonFivePokerVC controller, int index) {
        this.index = index;
        this.controller = controller;
    }

    @Override
    public void run() {

        switch (this.index) {
            case 0: {
                final int DEFAULT_ROLE = BostonFivePokerVC.DEFAULT_ROLE;
                this.controller.onRevealRequired();
                break;
            }
            default: {
                final int DEFAULT_ROLE = BostonFivePokerVC.DEFAULT_ROLE;
                int currentHand = this.controller.handsPlayed;
                // With handsPlayed equal to handsTotal nothing happens, so the counter never
                // passes the total.
                if (currentHand < this.controller.handsTotal) {
                    this.controller.handsPlayed = ++currentHand;
                    this.controller.dealCards(this.controller.dealButton);
                }
            }
        }

    }
}
