/*
 * Plays one LanneRix round opened from HoldemRun's Hold'em submenu, with a stacked board that
 * gives the player kings and nines. After the $5 ante, playStreet is called for the third, fourth
 * and fifth streets in that order, each with the bankroll expected afterwards. The last call
 * settles the round, and the first result label is checked.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.lannerix.views.LanneRixVC;
import app.core.BaseApplication;
import app.game.SavedState;

/** LanneRix, opened from the Hold'em submenu: two pair made with the board ride on all three streets. */
public class LanneRixRoundTest extends HoldemRun {

    @Test
    public void twoPairPayTwoToOneOnTheAnteAndStreets() throws Exception {
        LanneRixVC table = openFromHoldemMenu(LanneRixVC.class, "LanneRix");

        // $5 ante. The board: king of diamonds, nine of clubs, four of hearts; the player's king
        // of clubs and nine of hearts.
        table.anteButton.performClick();
        // 995 is the bankroll after the $5 ante.
        dealStacked(table, 995, 13, 22, 30, 26, 35);

        // Each street wagers as much as the ante, and Deal turns over a board card for it; the
        // fifth street settles the hand.
        playStreet(table.thirdStreetButton, table.dealButton, 990);
        playStreet(table.fourthStreetButton, table.dealButton, 985);
        // The fifth street puts the last $5 down, leaving 980. Four $5 stakes come back and each
        // wins 2 to 1: 980 + 20 + 40 = 1040.
        playStreet(table.fifthStreetButton, table.dealButton, 1040);

        // Kings and nines pay 2 to 1 on the ante and the three streets: $20 back and $40 won.
        assertEquals("Win: $40 (Two Pairs)", ((SavedState) table.handResults.get(0)).label);
    }
}
