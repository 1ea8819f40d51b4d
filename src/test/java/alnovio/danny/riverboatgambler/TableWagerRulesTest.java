/*
 * Checks the Casino War table's wager rules by setting the profile bankroll between taps and
 * reading the totals the table keeps per bet type. A refused tap leaves the totals unchanged, so
 * each rule is shown by a total staying at zero. A long press clears one button's wager and
 * disables Deal. An ante over the table's maximum clears both the ante and the tie bonus.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;

import alnovio.danny.riverboatgambler.core.games.casinowar.views.CasinoWarVC;
import app.core.BaseApplication;
import app.model.BetType;
import app.model.GameType;

/** The wager rules a table rests on, at the Casino War table's wager engine. */
public class TableWagerRulesTest extends AppRun {

    @Test
    public void wagersArePlacedClearedAndRefusedByTheTableRules() throws Exception {
        runWithAlertsAllowed();
        BaseApplication.getProfile().bankroll = 9;
        Intent intent = new Intent(app, CasinoWarVC.class).putExtra("gameType", GameType.CasinoWar);
        CasinoWarVC table = Robolectric.buildActivity(CasinoWarVC.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // A tie bonus needs an ante first.
        table.tieBonusButton.performClick();
        // The active total covers every bet type, so zero here means the tap placed nothing
        // anywhere.
        assertEquals(0, table.table.getActiveTotal(), 0.001);

        // Every wager must leave the chips to match the ante at war: $9 cannot cover a $5 ante,
        // $10 can but leaves nothing for a tie bonus, $15 covers both.
        table.anteButton.performClick();
        // With $9 the $5 ante would need $5 more held back for war, $10 in all, so the ante is
        // refused.
        assertEquals(0, table.table.getWagerTotal(BetType.Ante), 0.001);
        BaseApplication.getProfile().bankroll = 10;
        table.anteButton.performClick();
        table.tieBonusButton.performClick();
        assertEquals(5, table.table.getWagerTotal(BetType.Ante), 0.001);
        // At $10 the ante leaves $5, exactly the war raise, so a $5 tie bonus, which would need
        // $15 in all, is refused.
        assertEquals(0, table.table.getWagerTotal(BetType.Bonus), 0.001);
        BaseApplication.getProfile().bankroll = 15;
        table.tieBonusButton.performClick();
        assertEquals(5, table.table.getWagerTotal(BetType.Bonus), 0.001);
        assertTrue(table.dealButton.isEnabled());

        // A long press clears the wager on that button, and with no ante there is no deal.
        table.anteButton.performLongClick();
        assertEquals(0, table.table.getWagerTotal(BetType.Ante), 0.001);
        assertFalse(table.dealButton.isEnabled());

        // An ante over the table limit clears the ante and the tie bonus.
        BaseApplication.getProfile().bankroll = 10000;
        table.currentGame.getPayout(5, BetType.Ante);
        table.currentGame.getPayout(5, BetType.Bonus);
        // The call at the table's maxWager is the over-limit case. Afterwards nothing may remain
        // on any bet type, tie bonus included.
        table.currentGame.getPayout(table.table.maxWager, BetType.Ante);
        assertEquals(0, table.table.getActiveTotal(), 0.001);
    }
}
