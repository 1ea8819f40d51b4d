/*
 * Opens the promo code screen through the drawer, checks that the QR button starts the scanner,
 * then submits a short code and a valid code through the editor's Go action. An https handler is
 * installed and a camera is reported beforehand, so the scanner and the redeem link can both be
 * started while activity checking is on.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import alnovio.danny.riverboatgambler.core.store.RedeemPromoCodeVC;
import alnovio.danny.riverboatgambler.core.utilities.QRScanner;

/** The drawer's promo code screen: its QR button opens the scanner, and a code of 23 characters opens the redeem link. */
public class PromoCodeRedeemTest extends DrawerRun {

    @Test
    public void aCodeOf23CharactersOpensTheRedeemLink() throws Exception {
        openTable();
        // With activity checking on, an intent that no activity handles would throw, so a handler
        // for https links is installed.
        shadowOf(app).checkActivities(true);
        installAppFor(Intent.ACTION_VIEW, "https");
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        choose(R.id.menuOptionRedeemPromoCode);
        RedeemPromoCodeVC screen = Robolectric.buildActivity(RedeemPromoCodeVC.class,
                shadowOf(table).getNextStartedActivity()).setup().get();

        screen.findViewById(R.id.qrButton).performClick();
        Intent scanner = shadowOf(screen).getNextStartedActivity();
        assertEquals(QRScanner.class.getName(), scanner.getComponent().getClassName());
        // Turning the device makes the scanner again before any photo is taken.
        Robolectric.buildActivity(QRScanner.class, scanner).setup().recreate();

        // 22 characters are refused and the screen stays.
        screen.promoCodeInput.setText("ABCDEFGHIJKLMNOPQRSTUV");
        // IME_ACTION_GO submits the code just as the keyboard's Go key does.
        screen.promoCodeInput.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("Invalid Code", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // A refused code leaves the screen open so the player can correct it.
        assertFalse(screen.isFinishing());

        // 23, once trimmed, go upper-cased into the link.
        screen.promoCodeInput.setText(" abcdefghijklmnopqrstu12 ");
        // The raw value is 25 characters with spaces at both ends and lower-case letters. Trimmed
        // it is 23, and it is upper-cased in the query.
        screen.promoCodeInput.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("https://play.google.com/redeem?code=ABCDEFGHIJKLMNOPQRSTU12",
                shadowOf(screen).getNextStartedActivity().getDataString());
        // Starting the redeem link closes the screen.
        assertTrue(screen.isFinishing());
    }
}
