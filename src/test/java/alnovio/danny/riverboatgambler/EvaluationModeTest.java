/*
 * Checks the evaluation limit for a player whose consent came without ad consent. A launch count
 * stored in Prefs under gdprLaunchCount chooses which stage GDPRLimitedUseVC shows. Past the limit
 * the app reaches real mode, the Chip Store is refused and games announce the expiry. The first
 * test runs the launch flow through the menu and app objects that AppRun provides, relaying each
 * activity result by hand. The second test builds the screen straight from intents, changing the
 * count and saving a purchase between screens.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.ump.ConsentServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import alnovio.danny.riverboatgambler.core.ads.gdpr.GDPRLimitedUseVC;
import app.core.AppConfig;
import app.proto2.Prefs;
import records.PurchaseRecord;

/** A player who declined the ad-data consent uses the app in evaluation mode, five launches at most. */
public class EvaluationModeTest extends AppRun {

    @Test
    public void afterTheEvaluationLaunchesTheExpiredStageShowsAndTheChipStoreStaysClosed() throws Exception {
        Prefs.putInt(5, "gdprLaunchCount"); // five launches in evaluation mode before this one
        ConsentServer.givenWithoutAdConsent();
        runWithAlertsAllowed();

        // The menu starts the limited-use screen for a result; keeping its intent lets the test
        // build that screen itself and later hand its result back against the same intent.
        Intent limitedUse = shadowOf(menu).getNextStartedActivityForResult().intent;
        GDPRLimitedUseVC screen = open(limitedUse);
        assertEquals("Evaluation Has Expired", heading(screen));
        screen.onClose(null);
        // Robolectric does not deliver the result to the menu by itself, so the screen's own
        // result code is passed back here.
        shadowOf(menu).receiveResult(limitedUse, shadowOf(screen).getResultCode(), null);
        // Runs up to 50 one-step idles, answering each screen started for a result with RESULT_OK,
        // until real mode begins; the cap keeps a stalled flow from hanging the test and leaves
        // the assertion below to fail instead.
        for (int i = 0; i < 50 && !AppConfig.isRealMode(); i++) {
            idle(1);
            ShadowActivity.IntentForResult message = shadowOf(menu).getNextStartedActivityForResult();
            if (message != null) shadowOf(menu).receiveResult(message.intent, Activity.RESULT_OK, null); // a player message closed
        }
        assertTrue(AppConfig.isRealMode());

        menu.visitChipStore(null);
        assertEquals("Chip Store Unavailable", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // Cleared so that the next started activity is the one launched by the first button in the
        // list.
        shadowOf(app).clearNextStartedActivities();
        ((ViewGroup) menu.findViewById(R.id.buttonList)).getChildAt(0).performClick();
        Intent gameRefused = shadowOf(app).getNextStartedActivity();
        // -1 marks that no launches are left; the default of 0 keeps a missing extra from passing.
        assertEquals(-1, gameRefused.getIntExtra("remainingGDPRLaunches", 0));
        assertEquals("Evaluation Has Expired", heading(open(gameRefused)));
    }

    @Test
    public void theStageFollowsTheLaunchCountAndThePurchases() {
        Prefs.putInt(3, "gdprLaunchCount");
        GDPRLimitedUseVC screen = open(new Intent(app, GDPRLimitedUseVC.class));
        assertEquals("Evaluation Mode Only", heading(screen));
        // The five launches allowed minus the stored 3 give the 2 in the text.
        assertTrue(body(screen).contains("You will be able to use Riverboat Gambler 2 more time(s) in Evaluation Mode."));

        Prefs.putInt(5, "gdprLaunchCount");
        assertTrue(body(open(new Intent(app, GDPRLimitedUseVC.class))).contains("This is your final opportunity"));

        Prefs.putInt(6, "gdprLaunchCount");
        PurchaseRecord purchase = new PurchaseRecord();
        purchase.purchaseAmount = 4.99;
        purchase.save();
        screen = open(new Intent(app, GDPRLimitedUseVC.class));
        assertEquals("Evaluation Has Expired", heading(screen));
        assertTrue(body(screen).contains("games will continue to be available, but the Chip Store will be unavailable"));

        // The pre-consent extra takes precedence over the launch count, which is still 6 here.
        assertEquals("EU General Data Protection Regulation",
                heading(open(new Intent(app, GDPRLimitedUseVC.class).putExtra("isGDPRPreConsentForm", true))));
    }

    /**
     * setup() takes the activity through create, start and resume, so its views are laid out and
     * can be read.
     */
    private static GDPRLimitedUseVC open(Intent intent) {
        return Robolectric.buildActivity(GDPRLimitedUseVC.class, intent).setup().get();
    }

    private static String heading(Activity screen) {
        return ((TextView) screen.findViewById(R.id.pageHeading)).getText().toString();
    }

    private static String body(Activity screen) {
        return ((TextView) screen.findViewById(R.id.bodyText)).getText().toString();
    }
}
