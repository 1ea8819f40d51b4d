/*
 * Plays a High Card Flush round with a stacked deck and checks that raising a four-card flush
 * settles the hand for the player. dealStacked from AppRun is passed 995, the bankroll after the
 * $5 ante, along with the card indexes. The raise button must be enabled before it is pressed,
 * which shows the four-card flush was recognised.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.highcardflush.views.HighCardFlushVC;
import app.core.BaseApplication;
import app.model.GameType;

/** High Card Flush: a raised four-card flush beats the dealer's qualifying three-card flush. */
public class HighCardFlushRoundTest extends AppRun {

    @Test
    public void aRaisedFourCardFlushBeatsTheDealer() throws Exception {
        HighCardFlushVC table = openTable(HighCardFlushVC.class, GameType.HighCardFlush);

        // $5 ante. The dealer's seven cards come first (king, nine and four of clubs, two and
        // three of diamonds, six and queen of spades), then the player's ace, ten, seven and three
        // of hearts, five and jack of diamonds and eight of spades.
        table.anteButton.performClick();
        dealStacked(table, 995, 26, 22, 17, 2, 3, 45, 51, 27, 36, 33, 29, 5, 11, 47);

        // A four-card flush allows a raise of one ante, which ends the round: the four hearts beat
        // the dealer's king-high three clubs, so ante and raise pay even money.
        assertTrue(table.firstStreetButton.isEnabled());
        // The raise puts another $5 down, leaving 990. Ante and raise each win $5 and get their
        // stakes back, so the bankroll ends at 990 + 20 = 1010.
        table.firstStreetButton.performClick();
        // No further tap follows the raise, so this wait has to cover the whole settlement.
        idle(10);
        assertEquals(1010, BaseApplication.getProfile().bankroll, 0.001);
    }
}
