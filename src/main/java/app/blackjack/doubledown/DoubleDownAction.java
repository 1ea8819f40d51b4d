/*
 * Runs one deferred action on a blackjack view, chosen by the step number given at construction.
 * Step 0 deals the next hand while hands remain. Step 1 refreshes the dealer image. Step 2 ends
 * the round and locks the wager buttons. Step 3 shows a bonus alert and refreshes the menu and
 * point bubbles. Step 4 accepts insurance, and every other step declines it. The object holds no
 * state besides the step and the view, so one instance can be posted and run on its own.
 */
package app.blackjack.doubledown;

import alnovio.danny.riverboatgambler.core.games.blackjack.views.doubledownmadness.DoubleDownMadnessBlackjackVC;

import app.state.ViewCallbacks;

import app.blackjack2.BlackjackFragment;

import app.core.AppConfig;

import alerts.BonusAlertManager;

public final class DoubleDownAction implements Runnable {
    public final int step;
    public final DoubleDownMadnessBlackjackVC view;

    public DoubleDownAction(DoubleDownMadnessBlackjackVC view, int i) {
        this.step = i;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.step;
        DoubleDownMadnessBlackjackVC view = this.view;
        // The step selects which deferred view action runs.
        switch (i) {
            case 0: {
                int roundFlag = DoubleDownMadnessBlackjackVC.NONE;
                int played = view.handsPlayed;
                // Deals only while the played count is below the total. For example, with 2 of 3
                // played the count becomes 3 and a deal starts; at 3 of 3 nothing happens.
                if (played < view.handsTotal) {
                    view.handsPlayed = played + 1;
                    view.dealCards(view.dealButton);
                    return;
                }
                return;
            }
            case 1:
                // Drops the stored pending action first, then has the player-cards fragment redraw
                // the dealer image.
                view.pendingAction = null;
                ((BlackjackFragment) view.playerCardsFragment()).updateDealerImage();
                return;
            case 2: {
                int roundFlag = DoubleDownMadnessBlackjackVC.NONE;
                view.currentGame.endRound();
                view.disableWagerButtons();
                return;
            }
            case 3: {
                int roundFlag = DoubleDownMadnessBlackjackVC.NONE;
                // The global ads flag is flipped, not set, so running this step twice restores its
                // earlier value.
                AppConfig.adsEnabled ^= true;
                new BonusAlertManager(view).show();
                view.refreshMenu(false);
                ViewCallbacks callbacks = view.playerCardsFragment();
                // With no fragment, only the flag, the alert and the menu change.
                if (callbacks != null) {
                    ((BlackjackFragment) callbacks).updatePlayerPointBubbles();
                    return;
                }
                return;
            }
            case 4: {
                int roundFlag = DoubleDownMadnessBlackjackVC.NONE;
                view.onInsuranceAnswered(true);
                return;
            }
            // Any step other than 0 to 4 declines the insurance offer, the counterpart of step 4.
            default: {
                int roundFlag = DoubleDownMadnessBlackjackVC.NONE;
                view.onInsuranceAnswered(false);
                return;
            }
        }
    }
}
