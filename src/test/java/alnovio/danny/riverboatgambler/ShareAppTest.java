/*
 * Opens the share screen from a table's drawer and checks both ways of sharing: a text-message
 * intent that carries the download link in its body, and the QR code image that takes the place of
 * the text option.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import alnovio.danny.riverboatgambler.core.sharing.ShareAppVC;

/** "Share the App" from a table: a text message with the download link, or the QR code. */
public class ShareAppTest extends DrawerRun {

    @Test
    public void sharesByTextWithTheLinkOrShowsTheQrCode() throws Exception {
        openTable();
        choose(R.id.menuOptionShareTheApp);
        // The share screen is built from the intent the table started, so the drawer choice must
        // come before it.
        ShareAppVC screen = Robolectric.buildActivity(ShareAppVC.class, shadowOf(table).getNextStartedActivity()).setup().get();

        screen.findViewById(R.id.shareViaText).performClick();
        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        // A bare "sms:" URI names no recipient; the message travels only in the sms_body extra.
        assertEquals("sms:", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("https://download.casino.example/wC7z/gajxn5b6"));

        // The QR image starts hidden, so its later visibility shows what the QR button did.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.qrCodeImage).getVisibility());
        screen.findViewById(R.id.shareViaQR).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.qrCodeImage).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.shareViaText).getVisibility());
    }
}
