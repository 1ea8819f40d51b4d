/*
 * Takes a ready-made Notification and its id out of a broadcast intent and posts it, reporting any
 * failure to post instead of letting it escape the receiver.
 */
package alnovio.danny.riverboatgambler.core.notify;

import app.action.SlackNotifier;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Retrieve the notification from the intent using the deprecated method for API < 33
        Notification notification;
        // The typed getParcelableExtra overload exists only from API 33; older devices fall back
        // to the untyped call and its implicit cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notification = intent.getParcelableExtra("notification", Notification.class);
        } else {
            notification = intent.getParcelableExtra("notification");
        }

        // Retrieve the notification ID from the intent
        int notificationId = intent.getIntExtra("notification-id", 0);

        // Create a NotificationManagerCompat instance
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        // Posting can be refused with a SecurityException, for example when notification
        // permission has not been granted; both that and any other exception are reported instead
        // of crashing. A missing id extra falls back to 0.
        try {
            // Display the notification
            notificationManager.notify(notificationId, notification);
        } catch (SecurityException ex) {
            SlackNotifier.send("SecurityException caught when handling NotificationReceiver event.", true);
        } catch (Exception ex) {
            SlackNotifier.send("Generic exception caught when handling NotificationReceiver event.", true);
        }
    }
}
