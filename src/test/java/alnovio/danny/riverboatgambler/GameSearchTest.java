/*
 * Drives the menu's search screen: the test opens it, types queries, checks the filtered list, and
 * chooses Casino War. The test then hands the search's result back to the menu and checks that the
 * menu launches the Casino War table with its GameType.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import alnovio.danny.riverboatgambler.core.controls.GameMenuButton;
import alnovio.danny.riverboatgambler.core.games.SearchMenuVC;
import alnovio.danny.riverboatgambler.core.games.casinowar.views.CasinoWarVC;
import app.model.GameType;

/** The menu's search lists the available games whose names hold the typed text; a chosen one launches. */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public class GameSearchTest extends AppRun {

    @Test
    public void typingWarFindsCasinoWarAndChoosingItLaunchesIt() throws Exception {
        runUntilLaunchChecksPass();
        menu.showSearch(null);
        // showSearch starts the search for result. The same intent builds the SearchMenuVC here
        // and is later given back to the menu with the result.
        Intent searchIntent = shadowOf(menu).getNextStartedActivityForResult().intent;
        SearchMenuVC search = Robolectric.buildActivity(SearchMenuVC.class, searchIntent).setup().get();
        EditText field = search.findViewById(R.id.searchField);
        ViewGroup list = search.findViewById(R.id.buttonList);

        // Setting the text filters the list at once, with no idle in between.
        field.setText("three card poker");
        assertEquals(1, list.getChildCount());
        assertEquals(GameType.ThreeCardPoker, ((GameMenuButton) list.getChildAt(0)).state);
        // The mixed-case query still finds Casino War, so matching ignores case.
        field.setText("WaR");
        assertEquals(1, list.getChildCount());
        GameMenuButton found = (GameMenuButton) list.getChildAt(0);
        assertEquals(GameType.CasinoWar, found.state);
        assertEquals("Casino War", found.getText().toString());

        found.performClick();
        assertTrue(search.isFinishing());
        // The chosen game comes back only as the result code, which is why receiveResult below
        // gets no data intent.
        assertEquals(GameType.CasinoWar.resultCode, shadowOf(search).getResultCode());

        // The result is handed to the menu explicitly, and idling the looper lets the menu act on
        // it and start the table.
        shadowOf(menu).receiveResult(searchIntent, shadowOf(search).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals(CasinoWarVC.class.getName(), launched.getComponent().getClassName());
        assertEquals(GameType.CasinoWar, launched.getSerializableExtra("gameType"));
    }
}
