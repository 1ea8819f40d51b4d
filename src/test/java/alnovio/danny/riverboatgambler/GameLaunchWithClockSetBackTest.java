/*
 * Starts the app on a device whose stored profile says the last hand was played a day ahead. The
 * test waits for the clock check to log, taps a game, and expects the clock dialog and no launch.
 * The database is seeded inside ClockSetBackDevice, so the bad timestamp is already stored when
 * the app starts.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.LocalDateTime;

import alnovio.danny.riverboatgambler.core.GoogleAppDelegate;
import app.display.DatabaseHelper;
import app.display.RiverboatDatabaseHelper;
import records.PlayerProfile;

/**
 * Installed from the Play Store on a device whose clock was set back: the stored profile holds a
 * hand played while the clock was a day ahead, so a tapped game ends in the clock dialog.
 */
@Config(application = GameLaunchWithClockSetBackTest.ClockSetBackDevice.class)
public class GameLaunchWithClockSetBackTest extends AppRun {

    /** The app as installed by the Play Store, on a device whose database was written a day ahead. */
    public static class ClockSetBackDevice extends GoogleAppDelegate {
        @Override
        protected void attachBaseContext(Context base) {
            super.attachBaseContext(base);
            // Robolectric's package manager records the installer that the host reports.
            base.getPackageManager().setInstallerPackageName(base.getPackageName(), "com.android.vending");

            // The profile is written in attachBaseContext, before the application's onCreate, so
            // start-up already finds a last-hand time one day after the device clock.
            RiverboatDatabaseHelper database = new RiverboatDatabaseHelper(base);
            // This helper becomes the shared instance before the profile is saved, and it is
            // closed once the row is written.
            DatabaseHelper.setInstance(database);
            PlayerProfile profile = new PlayerProfile();
            profile.dailyBonusLastHandPlayedDateTime = LocalDateTime.now().plusDays(1);
            profile.save();
            database.close();
        }
    }

    @Test
    public void tappingAGameShowsTheClockDialog() throws Exception {
        runWithAlertsAllowed();
        assertNotNull(menu);
        // The clock check runs on its own thread once the database is loaded.
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("DeviceClockCheck").isEmpty(); i++) Thread.sleep(50);
        // The wait is bounded at 100 polls of 50 ms, about five seconds. If the check never logs,
        // this assert fails instead of the test hanging.
        assertFalse(ShadowLog.getLogsForTag("DeviceClockCheck").isEmpty());

        ((ViewGroup) menu.findViewById(R.id.buttonList)).getChildAt(0).performClick();
        // Idling the main looper lets the click handler run and show its dialog.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Incompatible Device", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Inconsistencies with your device clock"));
        // The application started nothing, so the dialog replaced the launch.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
