/*
 * Runs one step of the jackpot hold'em deal on a view, chosen by stage. Stage 0 turns the first
 * community card face up and asks for a reveal. Every other stage deals one more hand until
 * handsPlayed reaches handsTotal.
 */
package app.jackpot;

import alnovio.danny.riverboatgambler.core.games.jackpotholdem.views.JackpotHoldemVC;

public final class JackpotDealTask implements Runnable {
    public final int stage;
    public final JackpotHoldemVC view;

    public JackpotDealTask(JackpotHoldemVC view, int stage) {
        this.stage = stage;
        this.view = view;
    }

    @Override
    public final void run() {
        int currentStage = stage;
        JackpotHoldemVC view = this.view;
        switch (currentStage) {
            case 0:
                view.communityCard1.flip(true, view.gameType, null);
                view.onRevealRequired();
                return;
            default:
                {
                    int defaultIndex = JackpotHoldemVC.DEFAULT_INDEX;
                    int dealt = view.handsPlayed;
                    // deal the next card while the limit is not reached
                    if (dealt < view.handsTotal) {
                        // Example: with handsPlayed 2 and handsTotal 3, the counter becomes 3
                        // before dealCards, so a later run deals nothing.
                        view.handsPlayed = dealt + 1;
                        view.dealCards(view.dealButton);
                    }
                    return;
                }
        }
    }
}
