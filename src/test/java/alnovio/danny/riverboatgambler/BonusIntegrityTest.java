/*
 * Checks the daily bonus path on a host that fails the integrity checks. Bonuses are switched on
 * by the served config and the last award was five hours ago, so rescheduling first sets an alarm.
 * Asking for the bonus status then reports it not available and leaves no alarm, and a boot
 * broadcast posts no bonus notification.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.remoteconfig.RemoteConfigServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.LocalDateTime;

import alerts.BonusAlertManager;
import alnovio.danny.riverboatgambler.core.notify.BonusAvailableAlertActivity;
import app.core.BaseApplication;
import app.model.LoadState;
import records.PlayerProfile;

/** A device that fails the integrity checks (here: not installed from the Play Store) gets no daily bonus and no alerts. */
public class BonusIntegrityTest extends AppRun {

    @Test
    public void aDeviceFailingTheIntegrityChecksGetsNoBonusAndNoAlerts() {
        RemoteConfigServer.serves("dailyBonusesEnabled", "true");
        PlayerProfile profile = BaseApplication.getProfile();
        profile.lastAwardDateTime = LocalDateTime.now().minusHours(5);
        profile.save();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        new BonusAlertManager(app).rescheduleAlerts();
        // An alarm exists before the status is asked for, so its absence afterwards follows that
        // call.
        assertNotNull(alarms.getNextScheduledAlarm());

        assertEquals(LoadState.NotAvailable, BonusAvailableAlertActivity.getDailyBonusStatus());
        assertNull(alarms.getNextScheduledAlarm());
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idles the looper so the work the boot broadcast causes runs before the notification is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(BonusAlertManager.NOTIFICATION_ID));
    }
}
