/*
 * Plays four Red Dog rounds in a row on one table, with the ante standing from round to round. The
 * deal helper stacks cards and deals. settles waits, then checks the bankroll, its formatted label
 * and the result line. Each round starts from the last round's bankroll, so the rounds must run in
 * this order.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.annotation.Config;

import alnovio.danny.riverboatgambler.core.games.reddog.views.RedDogBonusVC;
import app.core.BaseApplication;
import app.game.SavedState;
import app.model.GameType;
import money.MoneyFormat;

/**
 * Red Dog's spreads, chosen in the games menu: a raised spread of one pays 5:1, consecutive cards
 * push the ante when Deal turns the middle card, a miss loses, a pair and a third card of its rank
 * pay 11:1.
 */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public class RedDogRulesTest extends AppRun {

    /**
     * Assigned by the test before deal or settles is called.
     */
    private RedDogBonusVC table;

    @Test
    public void spreadsPayByTheirWidthAndConsecutiveCardsPush() throws Exception {
        table = openFromMenu(GameType.RedDog, RedDogBonusVC.class);
        tap(table.anteButton);

        // Seven and nine of diamonds around the eight of clubs: a spread of one, raised.
        deal(7, 21, 9);
        // Seven and nine leave one rank between them, the eight.
        assertEquals("The spread is 1. A win will pay 5:1", table.dealMessage.getText().toString());
        // The raise adds another $5 and settles the round with no Deal press. 990 plus $10 back
        // and 5:1 on $10, which is $50, gives 1050.
        tap(table.firstStreetButton);
        settles(1050, "Player Wins: $50");

        // Seven and eight: consecutive cards, and Deal gives the ante back.
        deal(7, 21, 8);
        // The deal took the standing $5 ante from 1050.
        assertEquals(1045, BaseApplication.getProfile().bankroll, 0.001);
        tap(table.dealButton);
        settles(1050, "Consecutive Cards. Ante Is Refunded.");

        // Four and jack around a king: the ante is lost.
        deal(4, 26, 11);
        tap(table.dealButton);
        // The lost ante leaves 1045.
        settles(1045, "Not a Winner");

        // A pair of fives and a third five: trips pay 11:1.
        deal(5, 18, 31);
        assertEquals("Same Cards. Trips will pay 11:1", table.dealMessage.getText().toString());
        // The deal took the ante down to 1040. $5 back and 11:1 on it, $55, make 1100.
        tap(table.dealButton);
        settles(1100, "Player Wins: $55");
    }

    /** Deals the stacked cards on the ante that stands. */
    private void deal(int... cards) {
        stackDeck(cards);
        tap(table.dealButton);
        idle(6);
    }

    /** Once the round has settled, the bankroll, its label and the result line show it. */
    private void settles(double bankroll, String result) {
        // Waits first, so callers need not idle after their last tap.
        idle(6);
        assertEquals(bankroll, BaseApplication.getProfile().bankroll, 0.001);
        assertEquals(MoneyFormat.format(bankroll, table.gameType), table.bankrollView.getText().toString());
        assertEquals(result, ((SavedState) table.handResults.get(0)).label);
    }
}
