/*
 * Runs the boot-time bonus alert work for one context. It logs the integrity score, then acts only
 * when the integrity, notification and bonus checks allow. In that case it either posts a bonus
 * notification or reschedules the pending alerts. The switch has only a default branch, so kind
 * never changes what runs. Exceptions raised inside the try are logged and swallowed, so a failed
 * post or reschedule does not escape run().
 */
package androidx.profileinstaller;

import android.app.Notification;
import android.content.Context;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import alnovio.danny.riverboatgambler.core.notify.DeviceBootNotificationReceiver;

import app.core.BaseApplication;

import integrity.IntegrityChecker;

import alerts.BonusAlertManager;

import logging.Logger2;

public final class c implements Runnable {
    public final int kind;
    public final Context context;

    public c(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Context context = this.context;
        // Every kind runs the boot notification handling (the receiver builds kind 2).
        switch (i) {
            default: {
                int code = DeviceBootNotificationReceiver.requestCode;
                Log.d("DeviceClockCheck", "DeviceBootNotificationReceiver.onReceive(): Device Integrity Score: " + IntegrityChecker.getScore());
                // Nothing is shown or rescheduled unless the integrity check passes,
                // notifications are enabled and the player has bonuses on.
                if (IntegrityChecker.passesChecks() && BaseApplication.getInstance().notificationsEnabled
                        && BaseApplication.getProfile().enableBonuses) {
                    try {
                        BonusAlertManager alertManager = new BonusAlertManager(context);
                        // A pending count of zero or less posts a fresh notification. Any positive
                        // count, for example 3, reschedules instead.
                        if (BonusAlertManager.getPendingCount() <= 0) {
                            Notification notification = alertManager.buildNotification();
                            // With the fixed id 1000, a later post replaces the earlier
                            // notification instead of adding a second one.
                            NotificationManagerCompat.from(context).notify(1000, notification);
                        } else {
                            alertManager.reschedule();
                        }
                    } catch (SecurityException e) {
                        // SecurityException has to be caught before its supertype Exception. Both
                        // handlers log the same way and differ only in message.
                        Logger2.e("Exception", "SecurityException caught when handling DeviceBootNotificationReceiver event.", e, true);
                    } catch (Exception e) {
                        Logger2.e("Exception", "Generic Exception caught when handling DeviceBootNotificationReceiver event.", e, true);
                    }
                }
                break;
            }
        }
    }
}
