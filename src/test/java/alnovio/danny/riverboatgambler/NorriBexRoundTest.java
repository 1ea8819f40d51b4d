/*
 * Plays one NorriBex round on a stacked deck and follows the bankroll, read from the shared
 * profile, through the deal and both street draws.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.norribex.views.NorriBexVC;
import app.core.BaseApplication;
import app.model.GameType;

/**
 * NorriBex (engine app.rules.payout.PayoutBonusGame): ante and bonus, five cards, two draws each bought
 * with a street wager, paid by the final hand.
 */
public class NorriBexRoundTest extends AppRun {

    /** Four kings are dealt and kept through both draws. */
    @Test
    public void fourOfAKindStandsThroughBothDraws() throws Exception {
        NorriBexVC table = openTable(NorriBexVC.class, GameType.NorriBex);
        table.anteButton.performClick();
        stackDeck(13, 26, 39, 52, 7, 15, 16, 17, 18);
        table.dealButton.performClick();
        idle(10);
        // The ante and bonus together cost $10 of the 1000 start; each playStreet then buys a draw
        // and checks the bankroll given, 985 after the first street and 1615 after the second.
        assertEquals(990, bankroll(), 0.001);
        playStreet(table.firstStreetButton, table.dealButton, 985);
        playStreet(table.secondStreetButton, table.dealButton, 1615);
    }

    private static double bankroll() {
        return BaseApplication.getProfile().bankroll;
    }
}
