package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.annotation.Config;

import alnovio.danny.riverboatgambler.core.games.faceuppaigowpoker.views.FaceUpFenreVexPokerVC;
import app.core.BaseApplication;
import app.game.SavedState;
import app.model.GameType;

/**
 * Face Up Pai Gow Poker from the Asian submenu: seven cards each, the dealer's face up, the house way sets the player's hands,
 * both win and the ante pays even money with no commission.
 */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public class FaceUpPaiGowPokerRoundTest extends AppRun {

    @Test
    public void theHouseWayWinsBothHandsAtEvenMoney() throws Exception {
        FaceUpFenreVexPokerVC table = openFromSubMenu(GameType.AsianPokerSubMenu, "Face Up FenreVex Poker", FaceUpFenreVexPokerVC.class);

        // $5 ante. The dealer's seven cards come first (two to seven and nine: a straight), then
        // the player's four aces, two kings and the queen of diamonds.
        table.anteButton.performClick();
        dealStacked(table, 995, 2, 16, 30, 44, 6, 20, 9, 1, 14, 27, 40, 13, 26, 12);

        // The house way keeps the aces high and puts the kings low: both hands beat the dealer's.
        table.playHouseWay(table.playHouseWayButton);
        idle(8);
        assertEquals("High Hand: Player Wins", ((SavedState) table.handResults.get(0)).label);
        assertEquals("Low Hand: Player Wins", ((SavedState) table.handResults.get(1)).label);
        assertEquals(1005, BaseApplication.getProfile().bankroll, 0.001);
    }
}
