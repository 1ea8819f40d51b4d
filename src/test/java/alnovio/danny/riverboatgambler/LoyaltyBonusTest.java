/*
 * Drives a fresh Play Store install through its daily loyalty bonus. The first run awards it, and
 * both the info dialog and an exact alarm point four hours on. The fired alarm posts a
 * notification whose tap chain returns to the start-up screen, and a second launch awards again.
 * The profile is shared state: the test rewinds its lastAwardDateTime and saves it so the second
 * award is due, and reads the bankroll through both RiverboatDatabaseHelper and BaseApplication.
 * Order matters: the alarm is fetched before it is fired, and each started activity is taken from
 * the queue before the next one starts.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;

import alerts.BonusAlertManager;
import alnovio.danny.riverboatgambler.core.notify.BonusAvailableAlertActivity;
import alnovio.danny.riverboatgambler.core.notify.BonusAwardedVC;
import app.core.AppConfig;
import app.core.BaseApplication;
import app.display.RiverboatDatabaseHelper;
import app.model.LoadState;
import integrity.IntegrityChecker;
import records.PlayerProfile;

/** The daily loyalty bonus of a player who installed the app from the Play Store. */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public class LoyaltyBonusTest extends AppRun {

    @Test
    public void aNewPlayerIsAwardedTheBonusAndTheLogoAndAlertTellOfTheNext() throws Exception {
        // The start chain with alerts allowed reaches the bonus screen, held in bonusAward, which
        // title() reads.
        runWithAlertsAllowed();
        assertEquals("Loyalty Bonus Awarded!", title());
        assertEquals(200, RiverboatDatabaseHelper.getProfile().bankroll, 0.001);
        assertTrue(AppConfig.isRealMode());
        // the logo tells the minutes to the next award, four hours on
        ArrayList<View> logo = new ArrayList<>();
        menu.getWindow().getDecorView().findViewsWithText(logo, "Info", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        tap(logo.get(0));
        shadowOf(Looper.getMainLooper()).idle();
        String info = ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString();
        // Four hours is 240 minutes, and the seconds spent since the award can round the count
        // down to 239, so either is accepted.
        assertTrue(info, info.matches("(?s).*\\n\\nNext Loyalty Award after 2(39|40) minutes$"));

        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        PlayerProfile profile = BaseApplication.getProfile();
        // The alarm is set for the last award plus four hours, taken in the device's zone and
        // compared in epoch milliseconds.
        assertEquals(profile.lastAwardDateTime.plusHours(4).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                alarm.getTriggerAtMs());

        // four hours later, with the app closed, the alarm goes off
        profile.lastAwardDateTime = LocalDateTime.now().minusHours(4);
        profile.save();
        // Sending the alarm's PendingIntent and idling the main looper runs its receiver, which
        // finds the award due because the rewound time was saved first.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Notification alert = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(BonusAlertManager.NOTIFICATION_ID);
        assertNotNull(alert);

        alert.contentIntent.send();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertEquals(BonusAvailableAlertActivity.class.getName(), tapped.getComponent().getClassName());
        Robolectric.buildActivity(BonusAvailableAlertActivity.class, tapped).setup();
        // The alert screen does not stay up: it starts the app's start-up screen, taken next from
        // the started-activity queue.
        Intent brought = shadowOf(app).getNextStartedActivity();
        assertEquals(ApplicationStartUpVC.class.getName(), brought.getComponent().getClassName());

        runFromLauncher(20);
        assertEquals("Loyalty Bonus Awarded!", title());
        // A second award of 200 on top of the first: 200 + 200 = 400.
        assertEquals(400, BaseApplication.getProfile().bankroll, 0.001);

        // while an award shows, the next one is a day ahead, which the clock check does not take for a clock set back
        Robolectric.buildActivity(BonusAwardedVC.class, new Intent(app, BonusAwardedVC.class)
                .putExtra("loyaltyAwardStatus", LoadState.Ready)).setup();
        IntegrityChecker.checkDeviceClock(RiverboatDatabaseHelper.getProfile(), LocalDateTime.now());
        assertTrue(IntegrityChecker.passesChecks());
    }

    private String title() {
        return ((TextView) bonusAward.findViewById(R.id.bonusAwardTitle)).getText().toString();
    }
}
