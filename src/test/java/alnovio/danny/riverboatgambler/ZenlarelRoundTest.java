package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import alnovio.danny.riverboatgambler.core.games.zenlarel.classicbaccarat.views.ZenlarelVC;
import alnovio.danny.riverboatgambler.core.games.zenlarel.landara.LandaRaVC;
import app.game.SavedState;
import app.model.GameType;

/**
 * Zenlarel, chosen in its submenu: a bank win pays less its 5% commission, the player pair pays
 * 11 to 1, and the bead road lists the hand.
 */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public class ZenlarelRoundTest extends AppRun {

    @Test
    public void bankWinPaysLessCommissionAndTheBeadRoadListsIt() throws Exception {
        ZenlarelVC table = openFromSubMenu(GameType.ZenlarelSubMenu, "Zenlarel", ZenlarelVC.class);

        // $5 on the bank and $5 on the player pair. The bank's six of diamonds and ten of clubs
        // make 6; the player's two of hearts and two of spades make 4 and draw the king of
        // diamonds, which leaves the bank standing on 6. The bank pays $4.75 and the pair $55.
        table.bankerButton.performClick();
        table.playerPairButton.performClick();
        dealAndSettle(table, 990, 1059.75, 6, 23, 28, 41, 13);
        assertEquals("Player Takes a Card. Total is 4", table.playerHandMessage.getText().toString());
        assertEquals("Bank Stands with 6", table.bankHandMessage.getText().toString());
        assertEquals("Player Pair Wins $55", ((SavedState) table.handResults.get(1)).label);

        table.landaRaButton.performClick();
        Intent road = shadowOf(app).getNextStartedActivity();
        LandaRaVC beadRoad = Robolectric.buildActivity(LandaRaVC.class, road).setup().get();
        idle(1);
        assertEquals(1, beadRoad.recyclerView.getAdapter().getItemCount());
        assertEquals("6", ((TextView) beadRoad.recyclerView.getChildAt(0).findViewById(R.id.winningValue)).getText().toString());
    }
}
