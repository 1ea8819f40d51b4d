/*
 * Runnable posted for a WildFivePokerVC: mode 0 deals more cards on the table, and any other mode
 * asks the table to reveal.
 */
package app.view2;

import app.base.TableActivity;

import alnovio.danny.riverboatgambler.core.games.wildfivepoker.views.WildFivePokerVC;

public final class WildFivePokerTask implements Runnable {

    public final WildFivePokerVC view;
    public final int mode;

    public WildFivePokerTask(WildFivePokerVC parent, int type) {
        this.mode = type;
        this.view = parent;
    }


    @Override
    public final void run() {

        switch(this.mode) {
            case 0: {
                dealNextCard();
                break;
            }
            default: {
                reveal();
            }
        }

    }


    private final void dealNextCard() {

        // view must be a TableActivity at runtime, or the cast throws ClassCastException.
        TableActivity tableActivity = (TableActivity)view;
        int count = tableActivity.handsPlayed;
        // Deals only while handsPlayed is below handsTotal. For example, 2 of 3 becomes 3 and
        // deals, after which further runs do nothing.
        if(count < tableActivity.handsTotal) {
            ((TableActivity)view).handsPlayed = count + 1;
            tableActivity.dealCards(tableActivity.dealButton);
        }
    }

    private final void reveal() {

        ((TableActivity)view).onRevealRequired();
    }


}
