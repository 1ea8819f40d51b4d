/*
 * Computes the next loyalty bonus time from the profile's lastAwardDateTime and keeps one alarm
 * set for it. rescheduleAlerts first cancels, then builds the notification, wraps it in a
 * broadcast PendingIntent and sets the alarm. cancelAlerts clears both the alarm and a shown
 * notification. show picks between the two from the profile's enableBonuses, while reschedule
 * always reschedules; the static time helpers read the profile on each call and hold no state.
 */
package alerts;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.notify.BonusAvailableAlertActivity;
import alnovio.danny.riverboatgambler.core.notify.NotificationReceiver;

import app.core.BaseApplication;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;

/**
 * Loyalty bonus alerts. A bonus comes due one bonus window (four hours, or two minutes with the
 * short test window) after the profile's last bonus time; an alarm then hands NotificationReceiver
 * a notification whose tap opens BonusAvailableAlertActivity.
 */
public final class BonusAlertManager {
    /**
     * Shared by the notification, both PendingIntent request codes and the notification-id extra,
     * so cancel calls find what was scheduled.
     */
    public static final int NOTIFICATION_ID = 1000;
    public static final String CHANNEL_ID = "loyaltyBonus";

    public final Context context;

    public BonusAlertManager(Context context) {
        this.context = context;
    }

    // region Bonus time

    /** When the next loyalty bonus comes due. */
    public static LocalDateTime nextAwardTime() {
        // For example, a last bonus at 10:00 comes due at 14:00, or at 10:02 with the short
        // window.
        int windowMinutes = BonusAvailableAlertActivity.useShortBonusWindow ? 2 : 240;
        return BaseApplication.getProfile().lastAwardDateTime.plusMinutes(windowMinutes);
    }

    /** Whole minutes until the next loyalty bonus, 0 once it is due. */
    public static long minutesUntilNextAward() {
        // toMinutes drops partial minutes, so 90 seconds left gives 1, and 30 seconds gives 0 even
        // though getPendingCount still returns 1. A past due time gives a negative value, which is
        // clamped to 0.
        long minutes = Duration.between(LocalDateTime.now(), nextAwardTime()).toMinutes();
        return Math.max(0L, minutes);
    }

    /** Alerts still to come: 1 while the next bonus lies in the future, 0 once it is due. */
    public static int getPendingCount() {
        // The comparison is strictly after, so at the exact due instant the count is already 0.
        return nextAwardTime().isAfter(LocalDateTime.now()) ? 1 : 0;
    }

    // endregion

    // region Alerts

    /** The "bonus is ready" notification; tapping it opens BonusAvailableAlertActivity. */
    public Notification buildNotification() {
        // Channels exist only from Android O; creating one again with the same id does not add a
        // second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Loyalty Bonus", NotificationManager.IMPORTANCE_DEFAULT);
            this.context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        Intent openIntent = new Intent(this.context, BonusAvailableAlertActivity.class);
        openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_IMMUTABLE is required from Android S; FLAG_UPDATE_CURRENT keeps one PendingIntent
        // per request code and replaces its extras.
        PendingIntent contentIntent = PendingIntent.getActivity(this.context, NOTIFICATION_ID, openIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(this.context, CHANNEL_ID)
                .setSmallIcon(R.drawable.rbg_chip_icon)
                .setContentTitle("Riverboat Gambler")
                .setContentText("Your Loyalty Bonus is ready!")
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
    }

    /** Replaces any scheduled alert with one at the next bonus time. */
    public void rescheduleAlerts() {
        // Cancelling first also removes a notification already on screen, so a reschedule clears a
        // shown bonus alert.
        cancelAlerts();
        long triggerAt = nextAwardTime().atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        AlarmManager alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent alarmIntent = alarmIntent(buildNotification());
        // From Android S, exact alarms need permission; without it, set is used, and the alarm may
        // fire later than triggerAt.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, alarmIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, alarmIntent);
        }
    }

    /**
     * Unlike show, this does not check enableBonuses.
     */
    public void reschedule() {
        rescheduleAlerts();
    }

    /** Brings the alerts in line with the player's current settings: none with bonuses off. */
    public void show() {
        if (BaseApplication.getProfile().enableBonuses) {
            rescheduleAlerts();
        } else {
            cancelAlerts();
        }
    }

    /** Cancels the scheduled alert and removes a shown notification. */
    public void cancelAlerts() {
        AlarmManager alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
        // Matches the scheduled PendingIntent even without the notification extra, since
        // PendingIntent matching ignores extras and compares the intent's component and the
        // request code.
        alarmManager.cancel(alarmIntent(null));
        NotificationManagerCompat.from(this.context).cancel(NOTIFICATION_ID);
    }

    private PendingIntent alarmIntent(Notification notification) {
        Intent intent = new Intent(this.context, NotificationReceiver.class);
        intent.putExtra("notification-id", NOTIFICATION_ID);
        if (notification != null) {
            intent.putExtra("notification", notification);
        }
        return PendingIntent.getBroadcast(this.context, NOTIFICATION_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    // endregion
}
