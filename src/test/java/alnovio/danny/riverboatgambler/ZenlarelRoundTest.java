/*
 * Plays one Zenlarel hand opened from its submenu, with wagers that show the bank replacing the
 * player side. dealAndSettle settles it and is given the bankroll expected after the wagers and
 * after settlement. The label, the hand messages and the pair's result are checked; then the bead
 * road screen is built from the intent the road button starts, and it must list this one hand.
 */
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
 * Zenlarel, chosen in its submenu: a bank wager replaces a player wager, a bank win pays less its
 * 5% commission, the player pair pays 11 to 1, each spot and the label show the money, and the
 * bead road lists the hand.
 */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public class ZenlarelRoundTest extends AppRun {

    @Test
    public void bankWinPaysLessCommissionAndTheBeadRoadListsIt() throws Exception {
        ZenlarelVC table = openFromSubMenu(GameType.ZenlarelSubMenu, "Zenlarel", ZenlarelVC.class);

        // $5 on the player, then $5 on the bank, which takes its place (one side at a time): the
        // player's spot empties. $5 on the player pair shows its own $5, not the table's $10.
        // The bank's six of diamonds and ten of clubs make 6; the player's two of hearts and two of
        // spades make 4 and draw the king of diamonds, which leaves the bank standing on 6. The
        // bank pays $4.75 and the pair $55, and the label shows the bankroll.
        tap(table.playerButton);
        tap(table.bankerButton);
        // The bank tap cleared the player spot, so only $5 of these two taps is staked.
        assertEquals(0, table.playerButton.wagerAmount, 0.001);
        tap(table.playerPairButton);
        // The pair spot's text shows only its own wager.
        assertEquals("$5", table.playerPairButton.getText().toString());
        // 1000 less the bank and pair wagers is 990; the bank returns 5 + 4.75 and the pair 5 +
        // 55: 990 + 69.75 = 1059.75.
        dealAndSettle(table, 990, 1059.75, 6, 23, 28, 41, 13);
        // The label keeps the cents and groups the thousands.
        assertEquals("$1,059.75", table.bankrollView.getText().toString());
        assertEquals("Player Takes a Card. Total is 4", table.playerHandMessage.getText().toString());
        assertEquals("Bank Stands with 6", table.bankHandMessage.getText().toString());
        // handResults index 1 holds the pair's result.
        assertEquals("Player Pair Wins $55", ((SavedState) table.handResults.get(1)).label);

        table.landaRaButton.performClick();
        // The bead road intent is read from the application's shadow, not the table's.
        Intent road = shadowOf(app).getNextStartedActivity();
        LandaRaVC beadRoad = Robolectric.buildActivity(LandaRaVC.class, road).setup().get();
        idle(1);
        // One hand played gives one item in the road.
        assertEquals(1, beadRoad.recyclerView.getAdapter().getItemCount());
        // The first item shows the winning total, the bank's 6.
        assertEquals("6", ((TextView) beadRoad.recyclerView.getChildAt(0).findViewById(R.id.winningValue)).getText().toString());
    }
}
