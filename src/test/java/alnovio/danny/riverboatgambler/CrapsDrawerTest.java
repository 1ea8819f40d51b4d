/*
 * Opens a craps table and, through choose, each drawer screen in turn. The landscape casino
 * wallet's keypad sets what stays on the table, the craps preferences change the dice and the
 * Dealer Assist odds on the live table, and the roll history lists the rolls. The test shares its
 * one table field with choose, which opens the drawer item on that table and builds whatever
 * activity it started. The steps must run in order: the odds setting is checked on a roll before
 * reset clears it, and that same roll is the one the history lists.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import alnovio.danny.riverboatgambler.core.casinowallet.CasinoWalletLandscapeVC;
import alnovio.danny.riverboatgambler.core.controls.NumberKeyPad;
import alnovio.danny.riverboatgambler.core.games.craps.rollhistory.RollHistoryVC;
import alnovio.danny.riverboatgambler.core.games.craps.views.CrapsVC;
import alnovio.danny.riverboatgambler.core.preferences.PreferencesCrapsVC;
import app.casino.game.Placement;
import app.core.BaseApplication;
import app.display.RiverboatDatabaseHelper;
import app.model.CrapsBet;
import app.model.GameType;
import app.proto2.Prefs;
import records.RollCount;

/**
 * The craps table's drawer: the landscape casino wallet moves funds, the craps preferences change
 * the dice and have Dealer Assist lay odds, and the roll history lists the rolls, with its
 * histogram once enough rolls are counted.
 */
public class CrapsDrawerTest extends AppRun {

    private CrapsVC table;

    @Test
    public void walletPreferencesAndRollHistoryOpenFromTheDrawer() throws Exception {
        table = openTable(CrapsVC.class, GameType.Craps);
        // With the wallet emptied, typing 400 leaves $400 on the table and moves the other 600 of
        // the 1000 into the wallet.
        BaseApplication.getProfile().walletBalance = 0;

        // $400 stays on the table, the rest goes to the wallet.
        CasinoWalletLandscapeVC wallet = choose(R.id.menuOptionCasinoWallet, CasinoWalletLandscapeVC.class);
        NumberKeyPad keys = wallet.findViewById(R.id.keyboard);
        for (View key : new View[]{keys.button4, keys.button0, keys.button0, keys.doneButton}) key.performClick();
        assertEquals(400, BaseApplication.getProfile().bankroll, 0.001);
        assertEquals(600, BaseApplication.getProfile().walletBalance, 0.001);

        // Blue dice, and Dealer Assist lays double odds behind the pass line once a point is set:
        // $5 is raised to the odds' unit of $6, twice.
        PreferencesCrapsVC preferences = choose(R.id.menuOptionPreferences, PreferencesCrapsVC.class);
        preferences.findViewById(R.id.blueDie).performClick();
        // The blue dice show up at once as layout variant 3 on the open table's model.
        assertEquals(3, table.table.layoutVariant);
        preferences.passLineOddsIncrementer.addButton.performClick();
        preferences.passLineOddsIncrementer.addButton.performClick();
        assertEquals(2, Prefs.getInt("crapsDefaultPasslineOdds"));

        table.findViewById(R.id.passLineCell).performClick();
        // From 400, the line's stake leaves at the roll, giving 395. The nine then sets the point
        // behind which Dealer Assist lays the odds.
        CrapsRoundTest.roll(table, 4, 5, 395);
        assertTrue(table.table.tableState.wagers.stream()
                .anyMatch(p -> ((Placement) p).zone == CrapsBet.PassLineOdds && ((Placement) p).amount == 12));

        // Reset turns every Dealer Assist option off again.
        preferences.resetPreferences(null);
        // The reset confirmation is an alert shown through the main looper. It is idled before the
        // positive button is clicked, and idled again so that the reset takes effect.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, Prefs.getInt("crapsDefaultPasslineOdds"));

        // The roll history lists the nine; with fifty rolls counted its histogram shows.
        RollHistoryVC history = choose(R.id.menuOptionDiceRollHistory, RollHistoryVC.class);
        // There is one entry, because the nine is the only roll this test made.
        assertEquals(1, history.historyList.getAdapter().getItemCount());
        RollCount sevens = RiverboatDatabaseHelper.getOrCreateRollStat(7, GameType.Craps);
        // Forty-nine sevens plus the nine already rolled make the fifty counted rolls that the
        // histogram waits for.
        sevens.counter = 49;
        sevens.save();
        history.showHistogram(null);
        assertEquals(View.VISIBLE, history.histogramView.getVisibility());
    }

    private <T extends Activity> T choose(int item, Class<T> screen) {
        chooseInDrawer(table, item);
        // Idling lets the drawer's click start its activity before getNextStartedActivity reads it
        // from the table's shadow. The screen is then built and set up from that intent.
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(screen, shadowOf(table).getNextStartedActivity()).setup().get();
    }
}
