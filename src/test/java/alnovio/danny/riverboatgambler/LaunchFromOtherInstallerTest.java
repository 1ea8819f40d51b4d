/*
 * Runs the app under OtherStoreInstall, which records a different installer for the package as the
 * base context is attached. The test taps the first game on the menu and expects the licence
 * dialog, with no activity started. runWithAlertsAllowed is called before the menu is used, and
 * the main looper is idled so the click's work has run before the dialog is read.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import alnovio.danny.riverboatgambler.core.GoogleAppDelegate;

/** A launch on a host that reports another installer than the Play Store ends in the licence dialog. */
@Config(application = LaunchFromOtherInstallerTest.OtherStoreInstall.class)
public class LaunchFromOtherInstallerTest extends AppRun {

    /** The app as installed by another store. */
    public static class OtherStoreInstall extends GoogleAppDelegate {
        @Override
        protected void attachBaseContext(Context base) {
            super.attachBaseContext(base);
            // Robolectric's package manager records the installer that the host reports.
            base.getPackageManager().setInstallerPackageName(base.getPackageName(), "com.amazon.venezia");
        }
    }

    @Test
    public void tappingAGameShowsTheInvalidLicenceDialog() throws Exception {
        runWithAlertsAllowed();
        assertNotNull(menu);

        ((ViewGroup) menu.findViewById(R.id.buttonList)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Invalid App License", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // No next started activity means the game screen never opened.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
