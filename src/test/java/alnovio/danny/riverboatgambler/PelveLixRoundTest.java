/*
 * Plays one PelveLix hand opened from the Hold'em submenu on a stacked deck, then checks the
 * hand's result label and the bankroll. The bankroll is read from the shared profile, so each
 * assertion sees what the round's settlement wrote there.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.pelvelix.views.PelveLixVC;
import app.core.BaseApplication;
import app.game.SavedState;

/** PelveLix, opened from the Hold'em submenu: a spade flush played against the dealer's sevens. */
public class PelveLixRoundTest extends HoldemRun {

    @Test
    public void aFlushPlayedBeatsTheDealersPair() throws Exception {
        PelveLixVC table = openFromHoldemMenu(PelveLixVC.class, "PelveLix");

        // $5 ante. The dealer's seven of diamonds, seven of clubs, two of hearts, nine of clubs,
        // jack of diamonds; the player's ace, king, queen, nine and three of spades.
        table.anteButton.performClick();
        // dealStacked takes the bankroll expected once the deal has settled (1000 less the $5
        // ante, 995) ahead of the cards it stacks.
        dealStacked(table, 995, 7, 20, 28, 22, 11, 40, 52, 51, 48, 42, 3);

        // Play one times the ante.
        table.firstStreetButton.performClick();
        // Eight idle steps let the play wager, the dealer's reveal and the settlement finish
        // before anything is read.
        idle(8);

        // The flush wins ante and play at even money: $10 back and $10 won; the first five-card
        // flush also earns its $75 achievement.
        assertEquals("Player Wins: $10 (Flush)", ((SavedState) table.handResults.get(0)).label);
        // 990 after the $5 play; the flush returns $10 and wins $10, which makes 1010, and the $75
        // achievement brings it to 1085.
        assertEquals(1085, BaseApplication.getProfile().bankroll, 0.001);
    }
}
