/*
 * Places three $5 chips on the roulette layout by touch and spins with the result forced to black
 * 17. It then checks the bankroll in memory and in the database, the wagers left on the layout and
 * the pay table link. tap and spin are static, package-visible helpers that take the table they
 * act on.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.view.MotionEvent;

import org.junit.Test;

import alnovio.danny.riverboatgambler.core.games.roulette.views.RouletteHowToPlayVC;
import alnovio.danny.riverboatgambler.core.games.roulette.views.RouletteVC;
import app.core.BaseApplication;
import app.display.RiverboatDatabaseHelper;
import app.model.GameType;
import app.poker.straight.Flags;
import roulette.BetZone;
import roulette.Pocket;

/** Roulette: chips placed on the layout by touch, a forced pocket, each wager paid at its odds. */
public class RouletteRoundTest extends AppRun {

    private RouletteVC table;

    @Test
    public void aSpinPaysTheWagersThatCoverThePocketAndLeavesThemOnTheLayout() throws Exception {
        table = openTable(RouletteVC.class, GameType.Roulette);

        // $5 chips on 17 straight up, on Black and on Red; the ball lands on black 17.
        table.fiveDollarAnteButton.performClick();
        // Each tap puts one chip of the selected $5 size on the zone it hits.
        tap(table, BetZone.SpaceSeventeen);
        tap(table, BetZone.Black);
        tap(table, BetZone.Red);
        idle(1);
        // One wager button is drawn for each covered zone.
        assertEquals(3, table.dynamicWagerButtons.size());
        spin(table, Pocket.Black17);

        // Red is lost; 17 pays 35 to 1 and Black even money, and both stay on the layout.
        assertEquals(1000 - 15 + 175 + 5 + 10, BaseApplication.getProfile().bankroll, 0.001);
        assertEquals(1175, RiverboatDatabaseHelper.getProfile().bankroll, 0.001);
        // The two winning $5 chips, $10 in all, stay active on the layout.
        assertEquals(10, table.table.getActiveTotal(), 0.001);
        // Red's button goes with its lost chip, which leaves two.
        assertEquals(2, table.dynamicWagerButtons.size());

        // The drawer's pay table opens the roulette rules.
        chooseInDrawer(table, R.id.menuOptionShowPayTable);
        assertEquals(RouletteHowToPlayVC.class.getName(),
                shadowOf(table).getNextStartedActivity().getComponent().getClassName());
    }

    /** Touches the centre of the zone's spot on the layout. */
    static void tap(RouletteVC table, BetZone zone) {
        // The centre of the zone's bounds keeps the touch away from the edges of neighbouring
        // spots.
        Point at = table.betLayout.getSpotBounds(zone).center;
        // Only an ACTION_UP event at time zero is dispatched to the root layout; no down event
        // comes before it.
        table.rootLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at.x, at.y, 0));
    }

    /** Spins with the ball forced into the pocket and waits for the wheel to stop. */
    static void spin(RouletteVC table, Pocket pocket) {
        Flags.forceResults = true;
        // Clearing first drops any pockets left over from an earlier spin. Setting the index to 0
        // makes this pocket the next one drawn.
        Flags.forcedPockets.clear();
        Flags.forcedPockets.add(pocket);
        Flags.forcedIndex = 0;
        table.spinButton.performClick();
        // Eight idle steps let the wheel stop and the wagers settle before the caller reads the
        // results.
        idle(8);
    }
}
