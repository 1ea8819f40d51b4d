/*
 * Plays one Casino Over Under hand on a stacked deck. The ante is placed and the first card is
 * dealt, then the first street button takes the Over 23 wager before the last two cards settle it.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.casinooverunder.views.CasinoOverUnderVC;
import app.core.BaseApplication;
import app.model.GameType;

/** Casino Over Under: three cards counting 30 points win the Over 23 wager. */
public class CasinoOverUnderRoundTest extends AppRun {

    @Test
    public void thirtyPointsWinTheOverWager() throws Exception {
        CasinoOverUnderVC table = openTable(CasinoOverUnderVC.class, GameType.CasinoOverUnder);

        // $5 ante; the first card is the king of diamonds, then the queen and the jack.
        table.anteButton.performClick();
        stackDeck(13, 12, 11);
        table.dealButton.performClick();
        idle(4);
        // Only the $5 ante is out after the first card: 1000 − 5.
        assertEquals(995, BaseApplication.getProfile().bankroll, 0.001);
        assertTrue(table.firstStreetButton.isEnabled());

        // Over 23 matches the ante; the other two cards come and 30 points win it.
        table.firstStreetButton.performClick();
        idle(8);
        // The $5 ante and the $5 over wager each pay even money: 995 − 5 + 20 = 1010.
        assertEquals(1010, BaseApplication.getProfile().bankroll, 0.001);
    }
}
