package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.threefiveseven.views.ThreeFiveSevenVC;
import app.core.BaseApplication;
import app.model.GameType;

/** Three Five Seven: the three card hand and then the five card hand pay their straights, street by street. */
public class ThreeFiveSevenRoundTest extends AppRun {

    @Test
    public void bothStreetsPayTheirStraights() throws Exception {
        ThreeFiveSevenVC table = openTable(ThreeFiveSevenVC.class, GameType.ThreeFiveSeven);

        // $5 on the three card hand and $5 on the five card hand. The dealer's queen of hearts,
        // king of spades, two of diamonds and three of clubs come first, then the player's nine
        // of spades, ten of diamonds and jack of clubs.
        table.threeCardHandWager.performClick();
        table.fiveCardHandWager.performClick();
        dealStacked(table, 990, 38, 52, 2, 16, 48, 10, 24);

        // Deal settles the three card straight at 6 to 1.
        table.dealButton.performClick();
        idle(3);
        assertEquals(1025, BaseApplication.getProfile().bankroll, 0.001);

        // Deal turns over the dealer's first two cards: nine to king is a five card straight,
        // 6 to 1; with no seven card wager the round ends there.
        table.dealButton.performClick();
        idle(6);
        assertEquals(1060, BaseApplication.getProfile().bankroll, 0.001);
    }
}
