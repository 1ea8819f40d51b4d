/*
 * Classic blackjack screen for Spanish 21 with its own layout and double-down handling:
 * onDoubleDown, only when the Table's canSplit() is true, locks the action buttons, refreshes the
 * wager button, then either schedules a DecisionAction on the active hand after 600 ms or sets the
 * hand's flags and re-runs the player cards setup.
 */
package alnovio.danny.riverboatgambler.core.games.blackjack.views.spanish21;

import android.view.View;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.games.blackjack.views.classic.ClassicBlackjackVC;

import app.model.GameType;

import app.blackjack2.BlackjackFragment;

import app.gambling.hand.RuleCheckPredicate;

import blackjack.Hand;
import blackjack.Table;

import app.core.BaseApplication;

import app.decision.DecisionAction;

public class Spanish21VC extends ClassicBlackjackVC {
    // Read by helper tasks to make sure this screen class is loaded.
    public static final int defaultFlag = 0;

    @Override
    public final void setupLayout() {
        setGame(GameType.Spanish21);
        setLayout(R.layout.view_spanish21);
    }

    @Override
    public void onDoubleDown(View target) {
        Table table = (Table)currentGame;

        if (table.canSplit()) {
            this.doubledDown = true;
            this.disableActionButtons();

            Hand hand = table.getActiveHand();

            // True when any card of the active hand passes RuleCheckPredicate(23); it lets totals
            // of 17 or more keep playing.
            boolean hadAny7s = hand.cards.stream().filter(new RuleCheckPredicate(23)).count() > 0L;
            ((BlackjackFragment)getPlayerCardsFragment()).updateWagerButton();

            // While the hand can still be played, continue after a short delay;
            // otherwise close the hand and move on.
            if ((hand.getTotal() != 21) && (!hand.isBust()) && (hand.cards.size() < 8) && ((hand.getTotal() < 17) || hadAny7s)) {
                // Example: 18 with no predicate match ends the hand, while 15 on three cards is
                // scheduled.
                BaseApplication.postDelayed2(new DecisionAction(this, hand, target, 0), 600L);
            }
            else {
                hand.flags = 128;
                getPlayerCardsFragment().onSetup();
            }
        }
    }
}
