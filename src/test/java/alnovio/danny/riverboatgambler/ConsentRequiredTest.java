/*
 * Checks that, when the consent server is made to require consent, starting the app launches
 * GDPRLimitedUseVC as a pre-consent form for a result, stores no permission to show ads and leaves
 * AppConfig out of real mode.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.ump.ConsentServer;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.ads.gdpr.GDPRLimitedUseVC;
import app.core.AppConfig;
import app.proto2.Prefs;

/** The start chain's consent step: where consent is required and not given, no ads and the GDPR notice. */
public class ConsentRequiredTest extends AppRun {

    @Test
    public void requiredConsentOpensTheGdprNoticeAndAllowsNoAds() throws Exception {
        // This must run before the start chain, so that the consent step sees consent as required
        // when it asks.
        ConsentServer.requiresConsent();
        runWithAlertsAllowed();

        Intent notice = shadowOf(menu).getNextStartedActivityForResult().intent;
        assertEquals(GDPRLimitedUseVC.class.getName(), notice.getComponent().getClassName());
        // The extra is read with a default of false, so true here means the start chain set it
        // explicitly.
        assertTrue(notice.getBooleanExtra("isGDPRPreConsentForm", false));
        assertFalse(Prefs.getBoolean("gdprCanShowAds", false));
        assertFalse(AppConfig.isRealMode());
    }
}
