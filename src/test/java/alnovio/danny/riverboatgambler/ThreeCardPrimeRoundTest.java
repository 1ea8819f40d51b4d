/*
 * Opens Three Card Prime from the Three Card submenu, taps the ante and pair plus, and deals a
 * stacked seven cards starting with the community card. It then plays and checks the bankroll, the
 * two result lines, the net-win message and the bankroll view.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.annotation.Config;

import alnovio.danny.riverboatgambler.core.games.threecardprime.views.ThreeCardPrimeVC;
import app.core.BaseApplication;
import app.game.SavedState;
import app.model.GameType;

/**
 * Three Card Prime, chosen in the Three Card submenu: a played straight beats the dealer's queen
 * high and pays pair plus, and the result lines show it.
 */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public class ThreeCardPrimeRoundTest extends AppRun {

    @Test
    public void aPlayedStraightBeatsAQualifyingDealer() throws Exception {
        ThreeCardPrimeVC table = openFromSubMenu(GameType.ThreeCardSubMenu, "Three Card Prime", ThreeCardPrimeVC.class);

        // $5 ante and $5 pair plus. The community card comes first (five of diamonds), then the
        // dealer's queen of diamonds, seven of clubs, three of hearts, then the player's nine of
        // spades, ten of diamonds, jack of clubs.
        tap(table.anteButton);
        tap(table.lanvoNorButton);
        dealStacked(table, 990, 5, 12, 20, 29, 48, 10, 24);

        // Play matches the ante. The queen-high dealer qualifies and loses: the ante pays even
        // money, the play wager 2 to 1 for a straight, pair plus 6 to 1; the lines say so.
        tap(table.playButton);
        idle(10);
        // Play takes 990 to 985. The ante returns $10, play returns $5 plus $10, and pair plus
        // returns $5 plus $30: 985 + 10 + 15 + 35 = 1045.
        assertEquals(1045, BaseApplication.getProfile().bankroll, 0.001);
        // $15 is the ante's $5 at even money plus the play wager's $10 at 2 to 1.
        assertEquals("Player Wins: $15 (Straight)", ((SavedState) table.handResults.get(0)).label);
        // 6 to 1 on the $5 pair plus.
        assertEquals("Pair Plus: $30", ((SavedState) table.handResults.get(1)).label);
        // The net win is both lines together, 15 + 30 = 45, the same as 1045 - 1000.
        assertEquals("Net Win: $45", table.winnerPaidMessage);
        // The bankroll view groups thousands with a comma.
        assertEquals("$1,045", table.bankrollView.getText().toString());
    }
}
