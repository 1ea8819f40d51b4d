/*
 * Lets the player type a promo code or scan one. The QR button is hidden when the device has no
 * camera; tapping it opens QRScanner. Editor actions on the code field are handled by an
 * EditorActionHandler. openRedeemLink is a static helper that opens the store's redeem page for a
 * code from any activity.
 */
package alnovio.danny.riverboatgambler.core.store;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.utilities.QRScanner;

import app.base.FontScaleActivity;
import app.anim.ActivityExtras;

public class RedeemPromoCodeVC extends FontScaleActivity {

    public static final int defaultValue = 0;

    public EditText promoCodeInput;

    public static void openRedeemLink(Activity activity, String currentPromoCode) {
        // Only ActivityNotFoundException is caught, so when no app can open the URL the method
        // simply returns.
        try {
            Uri target = Uri.parse("https://play.google.com/redeem?code=" + currentPromoCode);

            Intent goToMarket = new Intent(Intent.ACTION_VIEW, target);

            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException anfe) {
            // no app can open the redeem link; ignored
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityExtras.overrideTransition(this,
                0,
                R.anim.flip_horizontal,
                0);

        ActivityExtras.overrideTransition(this,
                1,
                0,
                R.anim.fade_out);

        setContentView(R.layout.view_redeem_promo_code);

        // FEATURE_CAMERA_ANY is true for a front or a back camera. INVISIBLE keeps the button's
        // space in the layout.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY))
            findViewById(R.id.qrButton).setVisibility(View.INVISIBLE);

        promoCodeInput = (EditText) findViewById(R.id.redeemPromoCodeInput);

        promoCodeInput.setOnEditorActionListener (new EditorActionHandler(this, 0));
    }

    public void launchQRReader(View view) {
        Intent launchScanner = new Intent(this, QRScanner.class);
        startActivity(launchScanner);
    }

    public void close(View view) {
        finish();
    }

}
