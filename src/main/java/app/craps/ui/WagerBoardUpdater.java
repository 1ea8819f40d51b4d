/*
 * Consumer whose kind picks what it does with each item. Kinds 0 to 3 add a wager button on the
 * CrapsVC for a SavedWager's amount and bet, and kind 4 recolours a TextView with the table's text
 * colour. Any other kind looks up a roll total. CrapsSetupTask uses kinds 0 to 3 to rebuild saved
 * come, don't come, other and odds wagers, in that order.
 */
package app.craps.ui;

import android.widget.TextView;

import app.action.ActionConsumer;
import app.craps.payout.RollTotal;
import app.saved.SavedWager;
import alnovio.danny.riverboatgambler.core.games.craps.views.CrapsVC;
import alnovio.danny.riverboatgambler.core.store.FilterPredicate;

import java.util.function.Consumer;

public final class WagerBoardUpdater implements Consumer {
    // Selects which of the shared callback variants runs
    public final int kind;
    public final CrapsVC table;

    public WagerBoardUpdater(CrapsVC table, int kind) {
        super();
        this.kind = kind;

        this.table = table;
    }

    @Override
    public final void accept(Object action) {
        int kind = this.kind;
        final CrapsVC table = this.table;
        // Kinds 0 to 3 run identical code, so which one is used doesn't change the result; their
        // item must be a SavedWager.
        switch (kind) {
            case 0: {
                int init = CrapsVC.DEFAULT_STATE;
                SavedWager wager = (SavedWager) action;
                table.addWagerButton(wager.amount, wager.bet);
                return;
            }
            case 1: {
                int init = CrapsVC.DEFAULT_STATE;
                SavedWager wager = (SavedWager) action;
                table.addWagerButton(wager.amount, wager.bet);
                return;
            }
            case 2: {
                int init = CrapsVC.DEFAULT_STATE;
                SavedWager wager = (SavedWager) action;
                table.addWagerButton(wager.amount, wager.bet);
                return;
            }
            case 3: {
                int init = CrapsVC.DEFAULT_STATE;
                SavedWager wager = (SavedWager) action;
                table.addWagerButton(wager.amount, wager.bet);
                return;
            }
            case 4: {
                ((TextView) action).setTextColor(table.textColor);
                return;
            }
            default: {
                // Only the first entry of table.rollTotals accepted by the predicate built from
                // this RollTotal is passed to ActionConsumer kind 9; with no match nothing
                // happens.
                table.rollTotals.stream().filter(new FilterPredicate(((RollTotal) action), 6)).findFirst().ifPresent(new ActionConsumer(9));
                return;
            }
        }
    }

}
