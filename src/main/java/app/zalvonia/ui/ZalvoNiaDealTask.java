/*
 * Runnable that performs one table action for a poker view. Value 0 asks the table to reveal
 * hands, 1 deals another hand while hands remain, and any other value deals at once.
 */
package app.zalvonia.ui;

import alnovio.danny.riverboatgambler.core.games.bigraisestudpoker.views.ZalvoNiaPokerVC;

import app.base.TableActivity;

public final class ZalvoNiaDealTask implements Runnable {
    public final int action;
    public final ZalvoNiaPokerVC view;

    public ZalvoNiaDealTask(ZalvoNiaPokerVC view, int action) {
        super();
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        TableActivity table = this.view;
        switch (this.action)
        {
            // reveal hands if needed
            case 0:
            {
                int initialValue = ZalvoNiaPokerVC.INITIAL_VALUE;
                table.onRevealRequired();
                return;
            }
            // redeal
            case 1:
            {
                int initialValue = ZalvoNiaPokerVC.INITIAL_VALUE;
                // The count is raised before dealing, so on this path handsPlayed never goes past
                // handsTotal. Once the two are equal, a redeal does nothing.
                if (table.handsPlayed < table.handsTotal)
                {
                    table.handsPlayed++;
                    table.dealCards(table.dealButton);
                }
                return;
            }
            default:
            {
                int initialValue = ZalvoNiaPokerVC.INITIAL_VALUE;
                // Unlike action 1, this deal neither checks nor raises handsPlayed, so it runs
                // even after every counted hand has been played.
                table.dealCards(table.dealButton);
                return;
            }
        }
    }
}
