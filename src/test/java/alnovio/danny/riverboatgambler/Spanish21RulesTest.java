/*
 * Plays two Spanish 21 rounds at one table from stacked decks: first a five-card 21 with a winning
 * Dealer Match bet, then a double down that ends in the rescue offer. The second round's expected
 * bankroll builds on the first's, so the order matters.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import alnovio.danny.riverboatgambler.core.games.blackjack.views.spanish21.Spanish21VC;
import app.core.BaseApplication;
import app.model.GameType;
import blackjack.Table;

/**
 * Spanish 21: a player's 21 wins at once (the dealer does not draw), five cards to 21 pay 3 to 2
 * and a Dealer Match card 3 to 1; a double that leaves the hand under 17 offers the rescue, which
 * gives back the double.
 */
public class Spanish21RulesTest extends AppRun {

    @Test
    public void fiveCardTwentyOneAndMatchPayAndRescueGivesBackTheDouble() throws Exception {
        Spanish21VC table = openTable(Spanish21VC.class, GameType.Spanish21);

        table.anteButton.performClick();
        table.dealerMatchBonusButton.performClick();
        // Player 2, 3 against the dealer's 2 (the match) and 10; three hits of 4, 5 and 7 make a
        // five-card 21.
        stackDeck(2, 2, 2, 2, 28, 2, 16, 2, 2, 49, 30, 44, 7);
        table.dealButton.performClick();
        idle(8);
        // After the deal, each press of the deal button acts as a hit, drawing the three stacked
        // cards in turn.
        for (int hit = 0; hit < 3; hit++) {
            table.dealButton.performClick();
            idle(3);
        }
        idle(10);
        // The player holds five cards, so a first hand of only two is the dealer's; it is
        // unchanged because the player's 21 ends the round before the dealer draws.
        assertEquals(2, ((Table) table.currentGame).getFirstHand().cards.size());
        // The five-card 21 pays 3 to 2 (12.50 back), the 5 on the match 3 to 1 (20 back).
        assertEquals(1022.5, BaseApplication.getProfile().bankroll, 0.001);

        // The same wagers again; player 5, 6 against 9, 2 (no match); the double draws a 2.
        stackDeck(2, 5, 2, 2, 48, 2, 32, 2, 2, 15, 15);
        table.dealButton.performClick();
        idle(8);
        table.doubleDownButton.performClick();
        idle(2);
        // The latest dialog is the rescue offer raised by the double: the hand stands at 5 + 6 + 2
        // = 13, under 17.
        AlertDialog decision = ShadowAlertDialog.getLatestAlertDialog();
        decision.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        // 10 wagered and 5 doubled; the rescue gives back the 5.
        assertEquals(1012.5, BaseApplication.getProfile().bankroll, 0.001);
    }
}
