/*
 * Opens the Casino War table and the two help screens its drawer leads to, then checks their
 * pages. The table is built directly with Robolectric and its queue of started activities is
 * cleared. open then picks a drawer item and builds HowToPlayVC from the next started intent, so
 * each call relies on that queue holding only the launch for that item. The about page's text is
 * read back from the WebView's loaded data, which is Base64-encoded.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Arrays;

import alnovio.danny.riverboatgambler.core.games.casinowar.views.CasinoWarVC;
import alnovio.danny.riverboatgambler.core.instructions.HowToPlayVC;
import app.model.GameType;

/** The drawer's How To Play and Pay Table at the Casino War table: about, rules and pay table pages. */
public class HowToPlayTest extends AppRun {

    /**
     * Set by the test before open is called, because open reads the table's next started activity.
     */
    private CasinoWarVC table;

    @Test
    public void howToPlayOpensOnTheAboutPageAndPayTableOnThePayTable() throws Exception {
        runWithAlertsAllowed();
        table = Robolectric.buildActivity(CasinoWarVC.class,
                new Intent(app, CasinoWarVC.class).putExtra("gameType", GameType.CasinoWar)).setup().get();
        idle();
        // Drops any launches made while the table was set up, so the first getNextStartedActivity
        // in open returns the help screen.
        shadowOf(app).clearNextStartedActivities();

        HowToPlayVC help = open(R.id.menuOptionHowToPlay);
        assertEquals(Arrays.asList("about casino war", "casino war", "pay table"), help.titles);
        RecyclerView pages = help.findViewById(R.id.recyclerView);
        assertEquals("about casino war", pageTitle(pages, 0));
        WebView about = pages.getChildAt(0).findViewById(R.id.panelText);
        // The page was loaded as Base64 data, so it is decoded before the text is searched.
        assertTrue(new String(Base64.decode(shadowOf(about).getLastLoadData().data, Base64.DEFAULT))
                .contains("The higher card wins."));

        HowToPlayVC payTable = open(R.id.menuOptionShowPayTable);
        pages = payTable.findViewById(R.id.recyclerView);
        // The pay table screen opens scrolled to its last page: index 2, the third of the three
        // titles, is the last one visible.
        assertEquals(2, ((LinearLayoutManager) pages.getLayoutManager()).findLastVisibleItemPosition());
        assertEquals("pay table", pageTitle(pages, pages.getChildCount() - 1));
    }

    private HowToPlayVC open(int item) {
        chooseInDrawer(table, item);
        HowToPlayVC screen = Robolectric.buildActivity(HowToPlayVC.class,
                shadowOf(table).getNextStartedActivity()).setup().get();
        idle();
        return screen;
    }

    private static String pageTitle(RecyclerView pages, int child) {
        return ((TextView) pages.getChildAt(child).findViewById(R.id.panelTitle)).getText().toString();
    }

    private static void idle() {
        // Gives the main looper three seconds so the screens lay out their pages before any child
        // views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
