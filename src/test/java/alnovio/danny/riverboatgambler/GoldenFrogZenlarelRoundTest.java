/*
 * Opens Golden Frog Zenlarel through its submenu, as a Play Store install, bets the player and the
 * Koi 8, and checks the settled bankroll.
 */
package alnovio.danny.riverboatgambler;

import org.junit.Test;
import org.robolectric.annotation.Config;

import alnovio.danny.riverboatgambler.core.games.zenlarel.goldenfrogbaccarat.views.GoldenFrogZenlarelVC;
import app.model.GameType;

/** Golden Frog Zenlarel, chosen in its submenu: a player win on a three-card 8 pays even money and the Koi 8 25 to 1. */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public class GoldenFrogZenlarelRoundTest extends AppRun {

    @Test
    public void aThreeCardEightWinsThePlayerAndTheKoiEight() throws Exception {
        // The table is opened by choosing its label in the Zenlarel submenu, not built directly.
        GoldenFrogZenlarelVC table = openFromSubMenu(GameType.ZenlarelSubMenu, "Golden Frog Zenlarel",
                GoldenFrogZenlarelVC.class);

        // $5 on the player and $5 on the Koi 8. The bank's king of diamonds and seven of clubs
        // stand on 7; the player's two of hearts and queen of spades make 2 and draw the six of
        // diamonds for 8.
        table.playerWagerButton.performClick();
        table.koiEightWagerButton.performClick();
        // 1130 is 990 plus $10 on the player at even money and $130 on the Koi 8: $125 at 25 to 1
        // plus the $5 stake.
        dealAndSettle(table, 990, 1130, 13, 20, 28, 51, 6);
    }
}
