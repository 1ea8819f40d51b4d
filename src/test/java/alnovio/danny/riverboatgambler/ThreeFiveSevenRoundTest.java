/*
 * Plays two Three Five Seven rounds from a $1000 bankroll with a stacked deck and checks the
 * bankroll after each Deal or Surrender press. Each round places its wagers, then stacks the cards
 * together with the bankroll expected once the wagers are taken. It then alternates a button
 * press, idle and a bankroll check, so the hands settle in order: the three card hand first, the
 * five card hand on the next press.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.robolectric.annotation.Config;

import alnovio.danny.riverboatgambler.core.games.threefiveseven.views.ThreeFiveSevenVC;
import app.core.BaseApplication;
import app.game.SavedState;
import app.model.GameType;

/** Three Five Seven: the three card hand and then the five card hand pay their straights, street by street. */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public class ThreeFiveSevenRoundTest extends AppRun {

    @Test
    public void bothStreetsPayTheirStraights() throws Exception {
        ThreeFiveSevenVC table = openTable(ThreeFiveSevenVC.class, GameType.ThreeFiveSeven);

        // $5 on the three card hand and $5 on the five card hand. The dealer's queen of hearts,
        // king of spades, two of diamonds and three of clubs come first, then the player's nine
        // of spades, ten of diamonds and jack of clubs.
        table.threeCardHandWager.performClick();
        table.fiveCardHandWager.performClick();
        // 990 is $1000 less the two $5 wagers. The cards follow as card numbers, 1-13 diamonds,
        // 14-26 clubs, 27-39 hearts and 40-52 spades, so 38 is the queen of hearts and 48 the nine
        // of spades.
        dealStacked(table, 990, 38, 52, 2, 16, 48, 10, 24);

        // Deal settles the three card straight at 6 to 1.
        table.dealButton.performClick();
        idle(3);
        // 990 + the $5 stake + $30 at 6 to 1 = 1025.
        assertEquals(1025, BaseApplication.getProfile().bankroll, 0.001);

        // Deal turns over the dealer's first two cards: nine to king is a five card straight,
        // 6 to 1; with no seven card wager the round ends there.
        table.dealButton.performClick();
        idle(6);
        // The five card hand is the player's nine, ten and jack with the dealer's queen and king:
        // 1025 + 5 + 30 = 1060.
        assertEquals(1060, BaseApplication.getProfile().bankroll, 0.001);
    }

    @Test
    public void surrenderAfterTheThreeCardHandSettlesTheFiveCardHand() throws Exception {
        ThreeFiveSevenVC table = openFromMenu(GameType.ThreeFiveSeven, ThreeFiveSevenVC.class);

        // $5 on each hand. The dealer's eight of hearts, king of spades, two of diamonds and three
        // of clubs, then the player's eight of diamonds, eight of clubs and four of hearts.
        tap(table.threeCardHandWager);
        tap(table.fiveCardHandWager);
        tap(table.sevenCardHandWager);
        // Three $5 wagers this time, so 1000 - 15 = 985 before the deal.
        dealStacked(table, 985, 34, 52, 2, 16, 8, 21, 30);

        // Surrender waits for the three card hand, whose pair of eights Deal pays 1 to 1.
        assertFalse(table.surrenderButton.isEnabled());
        tap(table.dealButton);
        idle(3);
        // 985 + $5 stake + $5 win = 995; the five and seven card wagers are still out.
        assertEquals(995, BaseApplication.getProfile().bankroll, 0.001);

        // Surrender takes half the seven card wager back ($2.50); the five card hand still
        // settles: the dealer's eight makes trips, 4 to 1.
        tap(table.surrenderButton);
        idle(6);
        assertEquals("5 Card Hand Paid $20 for 3 of a Kind", ((SavedState) table.handResults.get(0)).label);
        // 995 + $2.50 returned + $5 stake + $20 for trips (the dealer's eight with the player's
        // two) = 1022.5.
        assertEquals(1022.5, BaseApplication.getProfile().bankroll, 0.001);
    }
}
