/*
 * Launches the app without the notification permission and checks that the start chain stops at a
 * Bonus Alerts dialog before reaching real mode. It then checks that accepting the dialog starts
 * the platform's runtime permission request.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import app.core.AppConfig;

/** The start chain's notification step: without the permission it asks, and waits for the answer. */
public class NotificationStepTest extends AppRun {

    @Test
    public void withoutNotificationPermissionTheChainAsksAndWaits() throws Exception {
        // Exact alarms are allowed up front, so the chain's stop can only come from the
        // notification step.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);

        runFromLauncher(20);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("Bonus Alerts", shadowOf(dialog).getTitle().toString());
        assertFalse(AppConfig.isRealMode());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent request = shadowOf(app).getNextStartedActivity();
        // A runtime permission request shows up as a started activity whose action ends in
        // REQUEST_PERMISSIONS.
        assertTrue(request.getAction().endsWith("REQUEST_PERMISSIONS"));
    }
}
