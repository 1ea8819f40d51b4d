/*
 * Drives craps from the menu's search to a CrapsVC table, then plays rounds through roll, the
 * static helper that the other craps tests share. roll arms Flags with a single FlagEntry of the
 * two dice, clicks the roll button, idles, and checks the profile bankroll. Every expected number
 * passed to it is therefore the bankroll after that roll settles. CrapsTable.point is static, so
 * its value carries over from roll to roll.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import alnovio.danny.riverboatgambler.core.games.SearchMenuVC;
import alnovio.danny.riverboatgambler.core.games.craps.views.CrapsVC;
import app.core.BaseApplication;
import app.display.RiverboatDatabaseHelper;
import app.model.CrapsBet;
import app.poker.straight.Flags;
import craps.CrapsTable;
import flags.FlagEntry;

/**
 * Craps chosen in the menu's search: a come-out seven, a point made with odds behind the line, and
 * a seven-out, with scripted dice. The line's stake is taken when the dice roll and given back
 * with its winnings.
 */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public class CrapsRoundTest extends AppRun {

    @Test
    public void aComeOutSevenAPointMadeWithOddsAndASevenOut() throws Exception {
        runUntilLaunchChecksPass();
        BaseApplication.getProfile().bankroll = 1000;
        menu.showSearch(null);
        // showSearch starts SearchMenuVC for a result. The test builds it from that intent, types
        // craps, picks the first button, and hands the search's result code back to menu itself.
        Intent searchIntent = shadowOf(menu).getNextStartedActivityForResult().intent;
        SearchMenuVC search = Robolectric.buildActivity(SearchMenuVC.class, searchIntent).setup().get();
        ((EditText) search.findViewById(R.id.searchField)).setText("craps");
        search.<ViewGroup>findViewById(R.id.buttonList).getChildAt(0).performClick();
        shadowOf(menu).receiveResult(searchIntent, shadowOf(search).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        // The table is started through the application after the result, so it is read from the
        // app's shadow rather than from menu's.
        CrapsVC table = Robolectric.buildActivity(CrapsVC.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle(3);

        // $5 on the pass line: a seven on the come-out pays even money, and the bet stays up.
        table.findViewById(R.id.passLineCell).performClick();
        // From 1000, the stake leaves and comes back with 5 in winnings, giving 1005.
        roll(table, 3, 4, 1005);
        // A four is the point; the line's stake rides. A tap on its chip lays $5 odds behind it.
        roll(table, 2, 2, 1000);
        assertEquals(4, CrapsTable.point);
        table.findWagerButton(CrapsBet.PassLine).performClick();
        // An easy four makes the point: the line pays 1 to 1 and the odds 2 to 1.
        roll(table, 1, 3, 1020);
        assertEquals(0, CrapsTable.point);
        // Eight is the next point, and a seven takes the line.
        roll(table, 4, 4, 1015);
        // The eight takes the line's 5, leaving 1015. The seven-out returns nothing, so the
        // bankroll holds at 1015.
        roll(table, 3, 4, 1015);
        assertTrue(table.table.tableState.wagers.isEmpty());
        assertNull(table.findWagerButton(CrapsBet.PassLine));
        assertEquals(1015, RiverboatDatabaseHelper.getProfile().bankroll, 0.001);
    }

    static void roll(CrapsVC table, int die1, int die2, double bankroll) {
        // Clearing the entries and zeroing index before adding the pair leaves exactly one
        // scripted roll, read from the start.
        Flags.enabled = true;
        Flags.entries.clear();
        Flags.index = 0;
        Flags.entries.add(new FlagEntry(die1, die2));
        table.rollButton.performClick();
        idle(8);
        assertEquals(bankroll, BaseApplication.getProfile().bankroll, 0.001);
    }
}
