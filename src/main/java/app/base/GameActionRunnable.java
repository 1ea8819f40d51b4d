/*
 * Groups several table actions behind one Runnable, picked by kind, so each can be passed to
 * dialogs or threads as a callback. Kind 3 is the Yes action of the bonus toggle dialog built in
 * MenuSelectionListener.
 */
package app.base;

import alerts.BonusAlertManager;
import app.core.BaseApplication;
import app.core.CreditTracker;

public final class GameActionRunnable implements Runnable {
    public final  int kind;
    public final  TableActivity activity;

    public GameActionRunnable(TableActivity tableActivity, int kind) {
        this.kind = kind;
        this.activity = tableActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // The round is ended first, and only then are the wager buttons disabled.
            case 0:
                TableActivity tableActivity = this.activity;
                tableActivity.currentGame.endRound();
                tableActivity.disableWagerButtons();
                return;
            case 1:
                BaseApplication.instance.awardBonusIfPending();
                return;
            case 2:
                BaseApplication.instance.awardBonusIfPending();
                return;
            case 3:
                // Toggle whether bonuses are credited, then persist and refresh.
                BaseApplication.getProfile().enableBonuses = !BaseApplication.getProfile().enableBonuses;
                BaseApplication.syncProfile();
                new BonusAlertManager(this.activity).show();
                this.activity.refreshMenu(false);
                return;
            // Starts a fixed session of 5000 hands with the game locked. The bankroll gets 50000
            // through CreditTracker.addWinnings only when it is below 50000: a bankroll of 12000
            // receives it, while one of 60000 receives nothing.
            case 4:
                TableActivity tableActivity2 = this.activity;
                tableActivity2.handsTotal = 5000;
                tableActivity2.handsPlayed = 0;
                tableActivity2.currentGame.isLocked = true;
                if (BaseApplication.getProfile().bankroll < 50000.0d) {
                    CreditTracker.addWinnings(50000.0d);
                }
                tableActivity2.updateHandsRemaining();
                return;
            case 5:
                this.activity.showSnackbar("Real Time Remote Config Fired", 2, 2, 4);
                return;
            // Any other kind closes the activity.
            default:
                this.activity.finish();
                return;
        }
    }
}
