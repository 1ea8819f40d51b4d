/*
 * Empties the bankroll, taps the ante, and follows the message screen the table starts for a
 * result. The screen must carry the insufficient-bankroll message, and closing it stores a
 * preference flag under that name.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import alnovio.danny.riverboatgambler.core.playermessages.PlayerMessageVC;
import app.core.BaseApplication;
import app.message.PlayerMessage;
import app.proto2.Prefs;

/** A player with no chips who wagers at a table gets the out-of-money message, which is then marked seen. */
public class OutOfMoneyMessageTest extends DrawerRun {

    @Test
    public void anEmptyBankrollShowsTheOutOfMoneyMessage() throws Exception {
        openTable();
        // Set directly on the shared profile, so the next wager is refused.
        BaseApplication.getProfile().bankroll = 0;

        table.anteButton.performClick();
        Intent shown = shadowOf(table).getNextStartedActivityForResult().intent;
        PlayerMessageVC message = Robolectric.buildActivity(PlayerMessageVC.class, shown).setup().get();
        assertEquals(PlayerMessage.InsufficientBankroll, message.message);

        message.closeWindow(null);
        assertTrue(Prefs.getBoolean("InsufficientBankroll", false));
    }
}
