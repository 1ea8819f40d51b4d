/*
 * Opens Omaha Hold'em from the Hold'em submenu and stacks the deck through dealStacked. It checks
 * twice, plays with the two hearts, then checks the two result lines and the bankroll.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.omahaholdem.views.OmahaHoldemVC;
import app.core.BaseApplication;
import app.game.SavedState;

/** Omaha Hold'em, opened from the Hold'em submenu: two hearts in the hole make a flush on the board. */
public class OmahaHoldemRoundTest extends HoldemRun {

    @Test
    public void twoHeartsInTheHoleMakeAFlush() throws Exception {
        OmahaHoldemVC table = openFromHoldemMenu(OmahaHoldemVC.class, "Omaha Holdem");

        // $5 ante and $5 blind. The board: ace, king and seven of hearts, two of diamonds, nine of
        // spades; the dealer's seven of diamonds, seven of spades, five and six of clubs; the
        // player's queen and jack of hearts, three of clubs, four of diamonds.
        table.anteButton.performClick();
        table.blindButton.performClick();
        // 990 is the bankroll expected once the $5 ante and $5 blind are taken.
        dealStacked(table, 990, 27, 39, 33, 2, 48, 7, 46, 18, 19, 38, 37, 16, 4);

        // Check the flop and the turn and river, then play the queen and jack at once the ante.
        table.foldButton.performClick();
        // Each press of the fold button here checks, moving on a street; idle(2) lets the cards
        // turn before the next press.
        idle(2);
        table.foldButton.performClick();
        idle(2);
        table.playerCard1.performClick();
        table.playerCard2.performClick();
        // The two tapped hole cards are the ones played with the board.
        table.playButton.performClick();
        idle(8);

        // Queen and jack of hearts with the board's three hearts: the flush wins the $5 ante and
        // the $5 play at even money and the blind pays 3 to 2; the first five-card flush also
        // earns its $75 achievement.
        assertEquals("Player Wins: $10 (Flush)", ((SavedState) table.handResults.get(0)).label);
        assertEquals("Blind Bonus Wins $7.50", ((SavedState) table.handResults.get(1)).label);
        // With the $5 play bet taken: 985 + 10 ante + 10 play + 12.50 blind + 75 achievement =
        // 1092.5.
        assertEquals(1092.5, BaseApplication.getProfile().bankroll, 0.001);
    }
}
