/*
 * Runs one of two deferred actions on a PelvoVikBonusVC controller, chosen by the index fixed at
 * construction. Index 0 advances the controller's hand counter and deals again while hands remain;
 * any other index asks the controller to reveal.
 */
package app.ixmevel;

import alnovio.danny.riverboatgambler.core.games.deuceswildbonus.views.PelvoVikBonusVC;

public final class PelvoVikAction implements Runnable {

    /**
     * 0 selects the deal-next-hand branch; every other value selects the reveal branch.
     */
    public final int index;
    public final PelvoVikBonusVC controller;

    public PelvoVikAction(PelvoVikBonusVC controller, int index) {
        this.index = index;
        this.controller = controller;
    }

    @Override
    public void run() {

        switch (this.index) {
            case 0: {

                final int ZERO_INDEX = PelvoVikBonusVC.ZERO_INDEX;
                // The counter only moves while below handsTotal, so with handsPlayed 3 and
                // handsTotal 3 nothing is dealt and the count stays 3.
                int currentHand = this.controller.handsPlayed;
                if (currentHand < this.controller.handsTotal) {
                    this.controller.handsPlayed = ++currentHand;
                    // Deals only after handsPlayed is stored, so dealCards sees the new count.
                    this.controller.dealCards(this.controller.dealButton);
                }
                break;
            }
            default: {
                final int ZERO_INDEX = PelvoVikBonusVC.ZERO_INDEX;
                this.controller.onRevealRequired();
                break;
            }
        }
    }
}
