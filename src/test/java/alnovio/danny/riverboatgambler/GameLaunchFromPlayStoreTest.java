/*
 * Starts the app as a Play Store install and checks that tapping the first games-menu button
 * starts GamesSubMenuVC for result with that button's GameType. PlayStoreInstall is also the
 * @Config application of other tests that need the launch checks to pass.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import alnovio.danny.riverboatgambler.core.GoogleAppDelegate;
import alnovio.danny.riverboatgambler.core.controls.GameMenuButton;
import alnovio.danny.riverboatgambler.core.games.GamesSubMenuVC;

/** Installed from the Play Store, with a consistent clock, a tapped game button launches its type. */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public class GameLaunchFromPlayStoreTest extends AppRun {

    /** The app as installed by the Play Store. */
    public static class PlayStoreInstall extends GoogleAppDelegate {
        @Override
        protected void attachBaseContext(Context base) {
            // attachBaseContext runs before the application's onCreate, so the installer is
            // recorded before any start-up code can ask for it. The super call comes first so the
            // context is attached.
            super.attachBaseContext(base);
            // Robolectric's package manager records the installer that the host reports.
            base.getPackageManager().setInstallerPackageName(base.getPackageName(), "com.android.vending");
        }
    }

    @Test
    public void tappingASubmenuButtonLaunchesTheSubmenuForResult() throws Exception {
        runUntilLaunchChecksPass();

        // The first child of the menu's button list; its GameType must be one launched for result.
        GameMenuButton button = (GameMenuButton) ((ViewGroup) menu.findViewById(R.id.buttonList)).getChildAt(0);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // No alert dialog is shown, so nothing stopped the launch.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Intent launched = shadowOf(menu).getNextStartedActivityForResult().intent;
        assertEquals(GamesSubMenuVC.class.getName(), launched.getComponent().getClassName());
        // The button's GameType travels in the serializable extra named gameType.
        assertEquals(button.state, launched.getSerializableExtra("gameType"));
        assertTrue(button.state.isLaunchedForResult());
    }
}
