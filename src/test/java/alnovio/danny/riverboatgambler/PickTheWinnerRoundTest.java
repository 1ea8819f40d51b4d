/*
 * Deals one Pick the Winner question from the RBG Academy submenu on a stacked deck, then picks
 * the player and checks the paid message and the recorded choice. The choice buttons are read only
 * after the dealing has run, so the idle before the enabled check is needed.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.annotation.Config;

import alnovio.danny.riverboatgambler.core.games.rbgacademy.pick_the_winner.RBGU_PickTheWinnerVC;
import app.model.GameType;

/** Pick the Winner, chosen in the RBG Academy submenu: the player's aces beat the dealer's queen high. */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public class PickTheWinnerRoundTest extends AppRun {

    @Test
    public void choosingThePlayerIsRightWhenThePlayerHoldsTheBetterHand() throws Exception {
        RBGU_PickTheWinnerVC table = openFromSubMenu(GameType.AcademySubMenu, "Pick The Winner", RBGU_PickTheWinnerVC.class);

        // Seven cards each, the dealer's first: queen high against a pair of aces.
        stackDeck(2, 17, 32, 47, 10, 25, 29, 1, 14, 31, 46, 9, 24, 39);
        // All fourteen stacked cards are used by this one deal, seven for each side.
        table.dealButton.performClick();
        idle(8);
        assertTrue(table.playerWinsButton.isEnabled());

        table.playerWinsButton.performClick();
        idle(2);
        assertEquals("Player Wins the Hand", table.winnerPaidMessage);
        // Choosing the player's button records choice 1.
        assertEquals(1, table.selectedChoice);
    }
}
