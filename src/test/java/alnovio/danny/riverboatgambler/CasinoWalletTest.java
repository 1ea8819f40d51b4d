/*
 * Drives the casino wallet screen through its number keypad, opening a fresh wallet activity from
 * the drawer each time. The test sets the bankroll and the wallet balance directly, so each round
 * starts from known totals. The typed amount becomes the table bankroll and the rest of the
 * combined total goes to the wallet. The three rounds check rounding to a quarter, the All In key,
 * and that All In stops at the exact total.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import alnovio.danny.riverboatgambler.core.casinowallet.CasinoWalletVC;
import alnovio.danny.riverboatgambler.core.controls.NumberKeyPad;
import app.core.BaseApplication;

/** The table's casino wallet splits the funds between bankroll and wallet on its keypad. */
public class CasinoWalletTest extends DrawerRun {

    @Test
    public void fundsMoveInQuartersUpToTheTotalAndAllInEmptiesTheWallet() throws Exception {
        openTable();
        BaseApplication.getProfile().bankroll = 1000;
        BaseApplication.getProfile().walletBalance = 0;

        // The typed amount stays on the table; more than the $1000 in all turns Done off.
        CasinoWalletVC wallet = openWallet();
        NumberKeyPad keys = wallet.findViewById(R.id.keyboard);
        press(keys.button2, keys.button0, keys.button0, keys.button0);
        // 2000 is more than the $1000 total, so Done is disabled.
        assertFalse(keys.doneButton.isEnabled());
        // $200.2 rounds to the nearest quarter, the rest goes to the wallet.
        press(keys.deleteButton, keys.decimalButton, keys.button2, keys.doneButton);
        assertEquals("200.25", wallet.amountField.getText().toString());
        assertEquals(200.25, BaseApplication.getProfile().bankroll, 0.001);
        assertEquals(799.75, BaseApplication.getProfile().walletBalance, 0.001);
        // Done also closes the wallet screen.
        assertTrue(wallet.isFinishing());

        // All In brings every fund back to the table.
        wallet = openWallet();
        keys = wallet.findViewById(R.id.keyboard);
        assertEquals("All In", keys.specialButton.getText().toString());
        press(keys.specialButton, keys.doneButton);
        assertEquals(1000, BaseApplication.getProfile().bankroll, 0.001);
        assertEquals(0, BaseApplication.getProfile().walletBalance, 0.001);

        // With $999.90 in all, All In takes $999.90, not the $1000 quarter above it.
        BaseApplication.getProfile().bankroll = 900;
        BaseApplication.getProfile().walletBalance = 99.90;
        wallet = openWallet();
        keys = wallet.findViewById(R.id.keyboard);
        press(keys.specialButton, keys.doneButton);
        assertEquals(0, BaseApplication.getProfile().walletBalance, 0.001);
        assertEquals(999.90, BaseApplication.getProfile().bankroll, 0.001);
    }

    /**
     * The drawer choice only records a started intent; building the activity from it with setup
     * gives a live screen. It reads from table, so openTable must have run first.
     */
    private CasinoWalletVC openWallet() {
        choose(R.id.menuOptionCasinoWallet);
        return Robolectric.buildActivity(CasinoWalletVC.class, shadowOf(table).getNextStartedActivity()).setup().get();
    }

    /**
     * Taps the keys in the order given, which is the typed sequence.
     */
    private static void press(View... keys) {
        for (View key : keys) tap(key);
    }
}
