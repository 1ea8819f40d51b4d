/*
 * Taps the drawer's text feedback item twice. The first time the telephony feature is off, and a
 * notice dialog must appear. The second time telephony is on and an app is registered for SENDTO
 * on smsto, and the message intent must be started.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The drawer's text feedback item: a message to the support number, or a notice where no text can be sent. */
public class TextFeedbackTest extends DrawerRun {

    @Test
    public void feedbackIsTextedWhereTheDeviceCanText() throws Exception {
        openTable();
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.telephony", false);
        choose(R.id.menuOptionTextAppFeedback);
        assertEquals("SMS Not Available", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.telephony", true);
        // Without an app registered for the smsto intent there would be nothing to start, so one
        // is registered before the second tap.
        installAppFor(Intent.ACTION_SENDTO, "smsto");
        choose(R.id.menuOptionTextAppFeedback);
        Intent text = shadowOf(table).getNextStartedActivity();
        assertEquals("smsto:15550100199", text.getDataString());
        String body = text.getStringExtra("sms_body");
        // Only the body's start up to the opening bracket is checked, so whatever follows it can
        // vary without failing the test.
        assertTrue(body, body.startsWith("Here is some feedback about Riverboat Gambler (54.0.1 (2025111501)) ["));
    }
}
