/*
 * Runnable that performs one deal-cycle step for a poker table view. Action 0 deals the next hand
 * while hands remain, and any other action asks the table to reveal hands.
 */
package app.dalvitra.ui;

import alnovio.danny.riverboatgambler.core.games.caribbeanstudpoker.views.DalviTraPokerVC;

import app.base.TableActivity;

public final class DalviTraDealTask implements Runnable {
    public final int action;
    public final DalviTraPokerVC view;

    public DalviTraDealTask(DalviTraPokerVC view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        TableActivity table = this.view;
        switch (this.action)
        {
            // redeal
            case 0:
            {
                int defaultWager = DalviTraPokerVC.DEFAULT_WAGER;
                // Redeal happens only while handsPlayed is below handsTotal, and the counter is
                // raised before dealing. With handsTotal 3 and handsPlayed 2, one more hand is
                // dealt and later runs do nothing.
                if (table.handsPlayed < table.handsTotal)
                {
                    table.handsPlayed++;
                    table.dealCards(table.dealButton);
                }
                return;
            }
            // reveal hands if needed
            default:
            {
                int defaultWager = DalviTraPokerVC.DEFAULT_WAGER;
                table.onRevealRequired();
                return;
            }
        }
    }
}
