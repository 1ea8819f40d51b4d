/*
 * Starts the app as a Play Store install, waits for the clock check, and calls the menu's chip
 * store handler directly. It first empties the queue of started activities, so the only one left
 * afterwards is the one the link starts. Manifest checking is turned on so that starting an
 * undeclared screen would fail.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import alnovio.danny.riverboatgambler.core.store.ChipStoreVC;
import integrity.IntegrityChecker;

/** Installed from the Play Store, with a consistent clock, the menu's chip store link opens the chip store. */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public class ChipStoreLinkTest extends AppRun {

    @Test
    public void theChipStoreLinkStartsTheChipStore() throws Exception {
        runWithAlertsAllowed();
        assertNotNull(menu);
        // The clock check runs on its own thread once the database is loaded.
        for (int i = 0; i < 100 && (IntegrityChecker.getScore() & 0x400) == 0; i++) Thread.sleep(50);
        // Drains every activity started so far, so the final getNextStartedActivity sees only the
        // store.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // a player message opened during the start, already closed
        }
        // As on a device, a screen the manifest does not declare cannot be started.
        shadowOf(app).checkActivities(true);

        // The store's network check finds no host here, so the link is disabled; its click handler is called.
        menu.visitChipStore(menu.chipStoreLink);

        // No alert dialog: the handler goes straight to the store screen.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(ChipStoreVC.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
