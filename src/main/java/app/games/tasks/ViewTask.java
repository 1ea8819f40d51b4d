/*
 * Runs one of three actions on the Omaha hold'em view controller. Action 0 deals another hand
 * while hands remain, 1 triggers the reveal step, and any other value increments the wager through
 * the play button.
 */
package app.games.tasks;

import alnovio.danny.riverboatgambler.core.games.omahaholdem.views.OmahaHoldemVC;

public final class ViewTask implements Runnable {
    public final int action;
    public final OmahaHoldemVC viewController;

    public ViewTask(OmahaHoldemVC viewController, int action) {
        this.action = action;
        this.viewController = viewController;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                int noFlag = OmahaHoldemVC.NO_FLAG;
                // handsPlayed is raised before dealCards runs and only while it is below
                // handsTotal. For example, at 2 of 3 it becomes 3 and a hand is dealt; at 3 of 3
                // nothing happens.
                if (this.viewController.handsPlayed < this.viewController.handsTotal) {
                    ++this.viewController.handsPlayed;
                    this.viewController.dealCards(this.viewController.dealButton);
                }
                break;
            case 1:
                this.viewController.onRevealRequired();
                break;
            default:
                this.viewController.incrementWager(this.viewController.playButton);
        }
    }
}
