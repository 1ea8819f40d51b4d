/*
 * Opens the Casino War table with a known bankroll, follows the drawer's Preferences item to the
 * screen it starts, and changes the favorite flag, ante chip, bonus chip and deal speed there.
 * Each choice is read back from the game's saved record while the screen is still open, which
 * shows it is saved on the tap and not on finish. Pausing and resuming the table then stands in
 * for returning to it, and a single ante tap must place the new chip.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import alnovio.danny.riverboatgambler.core.games.casinowar.views.CasinoWarVC;
import alnovio.danny.riverboatgambler.core.preferences.PreferencesVC;
import app.core.BaseApplication;
import app.display.RiverboatDatabaseHelper;
import app.model.BetType;
import app.model.GameType;
import records.GameRecord;

/** The drawer's Preferences at the Casino War table: choices are saved for the game and the table uses them. */
public class TablePreferencesTest extends AppRun {

    @Test
    public void choicesAreSavedForTheGameAndReadByTheTable() throws Exception {
        runWithAlertsAllowed();
        BaseApplication.getProfile().bankroll = 1000;
        ActivityController<CasinoWarVC> controller = Robolectric.buildActivity(CasinoWarVC.class,
                new Intent(app, CasinoWarVC.class).putExtra("gameType", GameType.CasinoWar)).setup();
        CasinoWarVC table = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // Clears whatever opening the table started, so the next started activity read after the
        // drawer tap is the Preferences screen.
        shadowOf(app).clearNextStartedActivities();

        chooseInDrawer(table, R.id.menuOptionPreferences);
        PreferencesVC screen = Robolectric.buildActivity(PreferencesVC.class,
                shadowOf(table).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        screen.favoriteButton.performClick();
        screen.ante25.performClick();
        screen.bonus50.performClick();
        screen.dealSpeedSlider.setProgress(5);
        // The chosen chip shows at full alpha and the others at half: 25 reads 1.0 and the 5 chip
        // 0.5.
        assertEquals(1.0f, screen.ante25.getAlpha(), 0);
        assertEquals(0.5f, screen.ante5.getAlpha(), 0);
        GameRecord saved = RiverboatDatabaseHelper.getOrCreatePreferences(GameType.CasinoWar);
        assertTrue(saved.gameIsFavorite);
        assertEquals(25, saved.anteWagerIncrement, 0);
        assertEquals(50, saved.bonusWagerIncrement, 0);
        assertEquals(5, saved.dealerSpeed);
        screen.finish();

        // Back at the table, the ante adds the new default chip.
        controller.pause().resume();
        // One tap places one chip, so the total is $25 where before it would have been $5.
        table.anteButton.performClick();
        assertEquals(25, table.table.getWagerTotal(BetType.Ante), 0.001);
    }
}
