/*
 * Plays one stacked Five Treasures Zenlarel round, chosen from its submenu with the Play Store
 * install application, with the bank and Fortune 7 wagers.
 */
package alnovio.danny.riverboatgambler;

import org.junit.Test;
import org.robolectric.annotation.Config;

import alnovio.danny.riverboatgambler.core.games.zenlarel.fivetreasuresbaccarat.views.FiveTreasuresZenlarelVC;
import app.model.GameType;

/**
 * Five Treasures Zenlarel, chosen in its submenu: a bank win on a three-card 7 pays less the
 * commission and the Fortune 7 pays 40 to 1.
 */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public class FiveTreasuresZenlarelRoundTest extends AppRun {

    @Test
    public void aThreeCardSevenPaysTheBankAndTheFortuneSeven() throws Exception {
        FiveTreasuresZenlarelVC table = openFromSubMenu(GameType.ZenlarelSubMenu, "Five Treasures Zenlarel",
                FiveTreasuresZenlarelVC.class);

        // $5 on the bank and $5 on the Fortune 7: the bank's 4 draws the three of diamonds to beat
        // the player's 6 with 7.
        table.bankerHandWagerButton.performClick();
        table.fortuneSevenWagerButton.performClick();
        // 990 once both $5 wagers are out; 1204.75 = 990 + 5 + 4.75 (the bank win less 5%
        // commission) + 5 + 200 (the Fortune 7 at 40 to 1).
        dealAndSettle(table, 990, 1204.75, 4, 25, 29, 42, 3);
    }
}
