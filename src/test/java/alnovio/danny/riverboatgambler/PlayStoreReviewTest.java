/*
 * Opens the review screen through the drawer and presses its button, checking that a market link
 * is started and that the screen finishes. The screen is built from the intent the drawer started,
 * so it gets the same extras the app would pass.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;

import alnovio.danny.riverboatgambler.core.store.PlayStoreReviewVC;

/** The drawer's review item opens the review screen, whose button opens the app's page in the Play Store app. */
public class PlayStoreReviewTest extends DrawerRun {

    @Test
    public void theReviewButtonOpensTheStorePage() throws Exception {
        openTable();
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // that no installed activity handles, so a viewer for market links is installed first.
        shadowOf(app).checkActivities(true);
        installAppFor(Intent.ACTION_VIEW, "market");
        choose(R.id.menuOptionWriteReview);
        PlayStoreReviewVC screen = Robolectric.buildActivity(PlayStoreReviewVC.class,
                shadowOf(table).getNextStartedActivity()).setup().get();

        // The button is the first child of the first view inside the screen's content frame.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        buttons.getChildAt(0).performClick();
        assertEquals("market://details?id=com.example.riverboatgambler",
                shadowOf(screen).getNextStartedActivity().getDataString());
        // Starting the store page also closes the review screen.
        assertTrue(screen.isFinishing());
    }
}
