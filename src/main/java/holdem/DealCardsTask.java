/*
 * A Runnable that acts on a Texas Hold'em Bonus view according to its index. Index 0 asks the view
 * to reveal. Any other index deals another hand, but only while handsPlayed is below handsTotal,
 * and it increments the counter before dealing.
 */
package holdem;

import app.base.TableActivity;
import alnovio.danny.riverboatgambler.core.games.texasholdembonus.views.TexasHoldemBonusVC;

public final class DealCardsTask implements Runnable {
    public final int index;
    public final TexasHoldemBonusVC view;

    public DealCardsTask(TexasHoldemBonusVC texasHoldemBonusVC, int i) {
        this.index = i;
        this.view = texasHoldemBonusVC;
    }

    @Override
    public final void run() {
        int i = this.index;
        TableActivity table = this.view;
        switch (i) {
            case 0: {
                int defaultIndex = TexasHoldemBonusVC.DEFAULT_INDEX;
                table.onRevealRequired();
                return;
            }
            default: {
                int defaultIndex = TexasHoldemBonusVC.DEFAULT_INDEX;
                // With handsTotal 3 and handsPlayed 2, the counter becomes 3 and one more deal
                // runs. A later run with the counter at 3 does nothing.
                int played = table.handsPlayed;
                if (played < table.handsTotal) {
                    int next = played + 1;
                    table.handsPlayed = next;
                    table.dealCards(table.dealButton);
                    return;
                }
                return;
            }
        }
    }
}
