/*
 * Opens the BelmetroVC table and follows the drawer's Live Play item to BelmetroLivePlayVC, built
 * from the intent the table started. It then drives that screen's rank counters with long presses
 * and Reset.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

import alnovio.danny.riverboatgambler.core.games.belmetro.views.BelmetroLivePlayVC;
import alnovio.danny.riverboatgambler.core.games.belmetro.views.BelmetroVC;
import app.model.GameType;

/** Faro Live Play opens from the Faro table's drawer; a long press on a rank counts its card, Reset clears the counts. */
public class FaroLivePlayTest extends AppRun {

    @Test
    public void liveTrackerCountsTheRanksPlayed() throws Exception {
        BelmetroVC table = openTable(BelmetroVC.class, GameType.Belmetro);
        NavigationView drawer = table.findViewById(R.id.nav_view);
        // The item has to be visible before the test chooses it from the drawer.
        assertTrue(drawer.getMenu().findItem(R.id.menuOptionFaroLivePlay).isVisible());
        chooseInDrawer(table, R.id.menuOptionFaroLivePlay);
        BelmetroLivePlayVC live = Robolectric.buildActivity(BelmetroLivePlayVC.class,
                shadowOf(table).getNextStartedActivity()).setup().get();
        // Runs the work posted to the main looper, so the card views are bound before their
        // indexes are read.
        shadowOf(Looper.getMainLooper()).idle();
        // 52 is the king of spades, in the card indexes the other tests' comments use.
        assertEquals(52, live.kingCard.cardRef.index);

        live.sevenCard.performLongClick();
        live.sevenCard.performLongClick();
        // Two long presses on the seven count 2 and show the counter.
        assertEquals("2", live.sevenCounter.getText().toString());
        assertEquals(View.VISIBLE, live.sevenCounter.getVisibility());

        live.resetButton.performClick();
        assertEquals(View.INVISIBLE, live.sevenCounter.getVisibility());
    }
}
