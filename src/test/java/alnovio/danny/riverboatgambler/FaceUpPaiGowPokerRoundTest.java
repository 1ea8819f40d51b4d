/*
 * Opens Face Up FenreVex Poker from the Asian poker submenu, with the Play Store install
 * application, and plays the round that AppRun's houseWayWinsBothHands runs.
 */
package alnovio.danny.riverboatgambler;

import org.junit.Test;
import org.robolectric.annotation.Config;

import alnovio.danny.riverboatgambler.core.games.faceuppaigowpoker.views.FaceUpFenreVexPokerVC;
import app.model.GameType;

/** Face Up Pai Gow Poker from the Asian submenu: the dealer's hands face up, the house way wins both hands at even money. */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public class FaceUpPaiGowPokerRoundTest extends AppRun {

    @Test
    public void theHouseWayWinsBothHandsAtEvenMoney() throws Exception {
        // 1005 is the expected bankroll: the $5 wager comes back with $5 at even money for winning
        // both hands.
        houseWayWinsBothHands(openFromSubMenu(GameType.AsianPokerSubMenu, "Face Up FenreVex Poker", FaceUpFenreVexPokerVC.class), 1005);
    }
}
