/*
 * Runs the shared house-way round on FenreVex Poker from the Asian submenu; 1004.75 is the 1000
 * start plus a $5 win less 5%, that is $4.75.
 */
package alnovio.danny.riverboatgambler;

import org.junit.Test;
import org.robolectric.annotation.Config;

import alnovio.danny.riverboatgambler.core.games.paigowpoker.views.FenreVexPokerVC;
import app.model.GameType;

/** Pai Gow Poker from the Asian submenu: the house way wins both hands, paid less the 5% commission. */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public class PaiGowPokerRoundTest extends AppRun {

    @Test
    public void theHouseWayWinsBothHandsLessTheCommission() throws Exception {
        houseWayWinsBothHands(openFromSubMenu(GameType.AsianPokerSubMenu, "FenreVex Poker", FenreVexPokerVC.class), 1004.75);
    }
}
