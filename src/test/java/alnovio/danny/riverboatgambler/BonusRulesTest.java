/*
 * Runs the daily bonus rules with the application set up as a Play Store install, so the integrity
 * checks can pass. Setup serves the config values and waits for the checks. Each case then goes
 * through statusAfter, which sets the profile's last award time, bankroll, wallet and hands
 * counter, saves it and asks for the bonus status. The second test also sends boot broadcasts and
 * reads the alarm scheduled and the notification posted after each.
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
import android.widget.TextView;

import com.google.firebase.remoteconfig.RemoteConfigServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.LocalDateTime;
import java.time.ZoneId;

import alerts.BonusAlertManager;
import alnovio.danny.riverboatgambler.core.notify.BonusAvailableAlertActivity;
import alnovio.danny.riverboatgambler.core.notify.BonusAwardedVC;
import app.core.BaseApplication;
import app.model.LoadState;
import integrity.IntegrityChecker;
import records.PlayerProfile;

/** The daily bonus rules: its window, the hands threshold, the low-bankroll rule and the integrity checks. */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public class BonusRulesTest extends AppRun {

    private PlayerProfile profile;

    @Before
    public void servedBonusSettings() throws InterruptedException {
        RemoteConfigServer.serves("dailyBonusesEnabled", "true");
        RemoteConfigServer.serves("dailyBonusHandsPlayedThreshold", "50");
        // Waits up to about five seconds, 100 tries of 50 ms, for the same score bit the launch
        // helpers wait on.
        for (int i = 0; i < 100 && (IntegrityChecker.getScore() & 0x400) == 0; i++) Thread.sleep(50);
        // the profile that an earlier test of this class loaded is stored anew in this test's database
        profile = BaseApplication.getProfile();
        profile.id = -1;
    }

    @Test
    public void theBonusComesAfterItsWindowWithEnoughHandsOrALowBankroll() {
        // 239 minutes is under the four-hour window and 241 over it, so the two cases bracket its
        // edge.
        assertEquals(LoadState.NotAvailable, statusAfter(239, 0, 0));
        assertEquals(LoadState.Ready, statusAfter(241, 0, 0));
        // a total of 2,000 or more needs the hands
        assertEquals(LoadState.Ready, statusAfter(241, 1000, 49));
        // 1001 + 999 = 2000 reaches the total, and 49 hands is one short of the served threshold
        // of 50, so the bonus is deferred.
        assertEquals(LoadState.Deferred, statusAfter(241, 1001, 49));
        assertEquals(LoadState.Ready, statusAfter(241, 5000, 50));

        // 47 hands against a threshold of 50 leave 3 to play, the count the pending screen's text
        // shows.
        statusAfter(241, 1001, 47);
        BonusAwardedVC pending = Robolectric.buildActivity(BonusAwardedVC.class, new Intent(app, BonusAwardedVC.class)
                .putExtra("loyaltyAwardStatus", LoadState.Deferred)).setup().get();
        assertEquals("Loyalty Bonus Pending", ((TextView) pending.findViewById(R.id.bonusAwardTitle)).getText().toString());
        assertEquals("Your loyalty bonus is pending: play 3 more hands to collect it.",
                ((TextView) pending.findViewById(R.id.bonusAwardBody)).getText().toString());
        // Showing the pending screen pays nothing: the bankroll stays at the $1001 set above.
        assertEquals(1001, profile.bankroll, 0.001);
    }

    @Test
    public void afterABootTheAlertIsRescheduledOrPostedWhenDueAndNeitherWithBonusesOff() {
        // With bonuses off, neither an award not yet due nor one past due leaves an alarm or a
        // notification after a boot.
        profile.enableBonuses = false;
        statusAfter(60, 0, 0);
        boot();
        statusAfter(241, 0, 0);
        boot();
        assertNull(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(BonusAlertManager.NOTIFICATION_ID));

        profile.enableBonuses = true;
        statusAfter(60, 0, 0);
        boot();
        // An hour after the last award, the alarm is set for that award time plus four hours, in
        // epoch milliseconds in the system zone.
        assertEquals(profile.lastAwardDateTime.plusHours(4).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().getTriggerAtMs());
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(BonusAlertManager.NOTIFICATION_ID));

        // Past the window, a boot posts the bonus notification.
        statusAfter(241, 0, 0);
        boot();
        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(BonusAlertManager.NOTIFICATION_ID));
    }

    /** The status with the last bonus the given minutes ago, the bankroll and the hands played since. */
    private LoadState statusAfter(int minutes, double bankroll, long hands) {
        profile.lastAwardDateTime = LocalDateTime.now().minusMinutes(minutes);
        profile.bankroll = bankroll;
        // The wallet is held at 999, so the bankroll alone decides whether the 2,000 total is
        // reached.
        profile.walletBalance = 999;
        profile.dailyBonusHandsPlayedCounter = hands;
        profile.save();
        return BonusAvailableAlertActivity.getDailyBonusStatus();
    }

    private void boot() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
