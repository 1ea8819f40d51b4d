/*
 * Opens Three Card Poker, places the ante and pair plus, deals a stacked deck with the dealer's
 * cards first, and plays. It checks the bankroll after the deal and after the settle.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.Test;


import alnovio.danny.riverboatgambler.core.games.threecardpoker.views.ThreeCardPokerVC;
import app.core.BaseApplication;
import app.model.GameType;

/** Three Card Poker: a played straight beats the dealer's queen high and pays the ante bonus and pair plus. */
public class ThreeCardPokerRoundTest extends AppRun {

    @Test
    public void aPlayedStraightBeatsAQualifyingDealer() throws Exception {
        ThreeCardPokerVC table = openTable(ThreeCardPokerVC.class, GameType.ThreeCardPoker);

        // $5 ante and $5 pair plus. The dealer's three cards come first: queen of diamonds, seven
        // of clubs, three of hearts; then the player's nine of spades, ten of diamonds, jack of clubs.
        table.anteButton.performClick();
        table.lanvoNorButton.performClick();
        stackDeck(12, 20, 29, 48, 10, 24);
        table.dealButton.performClick();
        idle(8);
        // 990 is 1000 less the $5 ante and the $5 pair plus placed by lanvoNorButton.
        assertEquals(990, BaseApplication.getProfile().bankroll, 0.001);

        // Play matches the ante. The queen-high dealer qualifies and loses: ante and play pay even
        // money, the straight's ante bonus pays 1 to 1 and pair plus 6 to 1.
        assertTrue(table.firstStreetButton.isEnabled());
        table.firstStreetButton.performClick();
        idle(10);
        // Play takes the bankroll to 985. Ante and play give back $20, the 1 to 1 ante bonus adds
        // $5, and pair plus returns $5 plus $30: 985 + 20 + 5 + 35 = 1045.
        assertEquals(1045, BaseApplication.getProfile().bankroll, 0.001);
    }
}
