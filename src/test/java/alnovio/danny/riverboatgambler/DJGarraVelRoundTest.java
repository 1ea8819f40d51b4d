/*
 * Opens DJGarraVel through openFromHoldemMenu and plays one stacked hand to a winning flush,
 * checking the hand's result label and the bankroll.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.djwildpoker.views.DJGarraVelVC;
import app.core.BaseApplication;
import app.game.SavedState;

/** DJGarraVel, opened from the Hold'em submenu: a spade flush played against the dealer's sevens. */
public class DJGarraVelRoundTest extends HoldemRun {

    @Test
    public void aFlushPlayedBeatsTheDealersPair() throws Exception {
        DJGarraVelVC table = openFromHoldemMenu(DJGarraVelVC.class, "DJGarraVel");

        // $5 ante, and the blind placed with it. The dealer's seven of diamonds, seven of clubs,
        // four of hearts, nine of clubs, jack of diamonds; the player's ace, king, queen, nine and
        // three of spades.
        table.anteButton.performClick();
        // dealStacked checks the bankroll after the deal: 990 is 1000 less the $5 ante and the $5
        // blind.
        dealStacked(table, 990, 7, 20, 30, 22, 11, 40, 52, 51, 48, 42);

        // Play at twice the ante.
        table.firstStreetButton.performClick();
        // The play's 10 takes 990 down to 980. The ante returns 10, the play 20 and the blind 15,
        // and the achievement adds 75, giving 1100.
        idle(8);

        // The flush wins the $5 ante and the $10 play at even money, and the blind pays 2 to 1;
        // the first five-card flush also earns its $75 achievement.
        assertEquals("Player Wins: $15 (Flush)", ((SavedState) table.handResults.get(0)).label);
        assertEquals(1100, BaseApplication.getProfile().bankroll, 0.001);
    }
}
