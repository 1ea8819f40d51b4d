/*
 * Runs one action, picked by kind, on the ClassicBlackjackVC it was built with; each branch makes
 * its calls and returns, so no two branches ever run together.
 */
package callbacks;

import alnovio.danny.riverboatgambler.core.games.blackjack.views.classic.ClassicBlackjackVC;

import alerts.BonusAlertManager;

import app.blackjack2.BlackjackFragment;
import app.core.AppConfig;

/**
 * Deferred actions of the classic blackjack screen, chosen by kind: 0 toggles the player hand
 * totals, 1 and 2 answer the insurance (or even money) offer, 3 and 4 answer the surrender offer,
 * 5 and 7 run once a new player-cards fragment is attached, 6 deals the next autoplay hand and 8
 * starts a deal.
 */
public final class ActionCallback implements Runnable {
    public final ClassicBlackjackVC view;
    public final int kind;

    public ActionCallback(ClassicBlackjackVC view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        ClassicBlackjackVC view = this.view;
        switch (kind) {
            case 0:
                // The menu offers the negation of the current setting.
                AppConfig.adsEnabled ^= true;
                new BonusAlertManager(view).show();
                view.refreshMenu(false);
                // The bubble redraw is skipped when no player-cards fragment is attached, so this
                // kind can run with none.
                if (view.getPlayerCardsFragment() != null) {
                    ((BlackjackFragment) view.getPlayerCardsFragment()).updatePlayerPointBubbles();
                }
                return;
            case 1:
                view.onInsuranceChoice(true);
                return;
            case 2:
                view.onInsuranceChoice(false);
                return;
            case 3:
                view.onSurrender(null);
                return;
            case 4:
                view.evaluateInitialHand();
                return;
            // Unlike kind 0, kinds 5 and 7 cast the fragment without a null check, so a fragment
            // must be attached when they run; both clear pendingAction2 first.
            case 5:
                // After a split the new layout shows the totals of every split hand, and play goes
                // on: the first split hand is dealt its second card.
                view.pendingAction2 = null;
                ((BlackjackFragment) view.getPlayerCardsFragment()).onTeardown();
                return;
            case 6:
                // Deals only while hands remain; the counter goes up before the deal starts.
                if (view.handsPlayed < view.handsTotal) {
                    // Example: with handsTotal 10 and handsPlayed 9 the counter becomes 10 and one
                    // more deal starts; the next run sees 10 < 10 false and does nothing.
                    view.handsPlayed++;
                    view.dealActivities(view.dealButton);
                }
                return;
            case 7:
                view.pendingAction2 = null;
                ((BlackjackFragment) view.getPlayerCardsFragment()).updateDealerImage();
                return;
            // Kind 8 and any unknown kind land here; endRound runs before the wager buttons are
            // disabled.
            default:
                // As the table's own deal does: the wagers are taken and the round starts.
                view.currentGame.endRound();
                view.disableWagerButtons();
        }
    }
}
