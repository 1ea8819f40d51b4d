/*
 * Plays one Boule spin through the table's own buttons. The 5 button places a chip, and the static
 * Flags rig forces the ball into slot 1. The result text and the bankroll are checked once the
 * spin has had time to settle.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.boule.views.BouleVC;
import app.core.BaseApplication;
import app.model.BetType;
import app.model.GameType;
import app.poker.straight.Flags;

/** Boule: a chip on the 5 from the board, a spin, and the 5 paid seven to one when the ball lands on it. */
public class BouleRoundTest extends AppRun {

    @Test
    public void aSpinPaysTheNumberItLandsOn() throws Exception {
        BouleVC table = openTable(BouleVC.class, GameType.Boule);
        table.wager5Button.performClick();
        double stake = table.table.getWagerTotal(BetType.BouleWager5);
        // The stake is read back rather than assumed, so the payout check holds for whatever chip
        // size the button places.
        assertTrue(stake > 0 && table.spinButton.isEnabled());
        // The ball runs over fifty slots; the last is the rigged one, slot 1, a 5.
        Flags.rigged = true;
        // The rig is static, so it is cleared and its index zeroed here to leave slot 1 as its
        // only entry, whatever an earlier test left behind.
        Flags.riggedNumbers.clear();
        Flags.riggedNumbers.add(1);
        Flags.riggedIndex = 0;
        table.spinButton.performClick();
        idle(15);

        // The wheel shows the 5, which pays seven to one with the stake back.
        assertEquals(View.VISIBLE, table.centerResultText.getVisibility());
        assertEquals("5", table.centerResultText.getText().toString());
        // The stake came off when it was placed and comes back with the win, so from 1000 the net
        // is seven times the stake.
        assertEquals(1000 + 7 * stake, BaseApplication.getProfile().bankroll, 0.001);
    }
}
