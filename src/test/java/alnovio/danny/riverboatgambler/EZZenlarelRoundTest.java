/*
 * Opens EZ Zenlarel from its submenu and deals one stacked hand through dealAndSettle, which gets
 * the bankroll expected after the deal and after settling.
 */
package alnovio.danny.riverboatgambler;

import org.junit.Test;
import org.robolectric.annotation.Config;

import alnovio.danny.riverboatgambler.core.games.zenlarel.ezbaccarat.views.EZZenlarelVC;
import app.model.GameType;

/** EZ Zenlarel, chosen in its submenu: a bank win on a three-card 7 pushes the bank and pays the Dragon 7 40 to 1. */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public class EZZenlarelRoundTest extends AppRun {

    @Test
    public void aThreeCardSevenPushesTheBankAndPaysTheDragonSeven() throws Exception {
        EZZenlarelVC table = openFromSubMenu(GameType.ZenlarelSubMenu, "EZ Zenlarel", EZZenlarelVC.class);

        // $5 on the bank and $5 on the Dragon 7. The bank's four of diamonds and queen of clubs
        // make 4; the player's three of hearts and three of spades stand on 6; the bank draws the
        // three of diamonds and wins with 7.
        table.bankerWagerButton.performClick();
        table.dragonSevenWagerButton.performClick();
        // Both $5 bets take 1000 down to 990. The pushed bank returns 5 and the Dragon 7 returns 5
        // plus 200, giving 1200.
        dealAndSettle(table, 990, 1200, 4, 25, 29, 42, 3);
    }
}
