/*
 * Opens a roulette table, turns on the black splits favourite through the preferences screen
 * reached from the drawer, and reopens the table so the setting applies. It then plays two spins
 * and checks their payouts against the profile bankroll. The second spin's expected total starts
 * from the first spin's result, so the two rounds must run in this order.
 */
package alnovio.danny.riverboatgambler;

import static alnovio.danny.riverboatgambler.RouletteRoundTest.spin;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import alnovio.danny.riverboatgambler.core.games.roulette.views.RouletteVC;
import alnovio.danny.riverboatgambler.core.preferences.PreferencesVC;
import app.core.BaseApplication;
import app.model.GameType;
import roulette.BetZone;
import roulette.Pocket;

/** Roulette pays: the black splits favourite, a dozen, even money, and the zero that loses the outside bets. */
public class RouletteRulesTest extends AppRun {

    @Test
    public void splitsDozensAndZeroPayByTheirOdds() throws Exception {
        // The black splits favourite, chosen in the table's preferences, applies when a table opens.
        RouletteVC table = openTable(RouletteVC.class, GameType.Roulette);
        chooseInDrawer(table, R.id.menuOptionPreferences);
        // The preferences screen is built from the intent the table started, so the drawer choice
        // has to come first.
        PreferencesVC preferences = Robolectric.buildActivity(PreferencesVC.class,
                shadowOf(table).getNextStartedActivity()).setup().get();
        preferences.blackSplitFavorite.performClick();
        preferences.finish();
        table.finish();
        // A fresh table is built because the favourite applies only when a table opens; the
        // finished table keeps its old layout.
        table = Robolectric.buildActivity(RouletteVC.class,
                new Intent(app, RouletteVC.class).putExtra("gameType", GameType.Roulette)).setup().get();
        idle(3);

        // The seven black splits get a $1 chip each as the table opens; $1 more on 0, Even and
        // the first dozen. Black 11 hits the 8-11 and 10-11 splits (17 to 1) and the dozen (2 to 1).
        assertEquals(7, table.table.getActiveTotal(), 0.001);
        RouletteRoundTest.tap(table, BetZone.SpaceSingleZero);
        RouletteRoundTest.tap(table, BetZone.Even);
        RouletteRoundTest.tap(table, BetZone.FirstDozen);
        // Ten $1 chips are down: the seven splits, 0, Even and the first dozen. The two winning
        // splits return 34 plus their 2 stakes, and the dozen returns 2 plus its stake. Even and 0
        // lose on black 11. That makes 1000 - 10 + 39 = 1029.
        spin(table, Pocket.Black11);
        assertEquals(1000 - 10 + 34 + 2 + 2 + 1, BaseApplication.getProfile().bankroll, 0.001);

        // The winners stay on the layout. Single zero pays the straight up 35 to 1 and loses the
        // splits, the dozen and Even.
        RouletteRoundTest.tap(table, BetZone.SpaceSingleZero);
        RouletteRoundTest.tap(table, BetZone.Even);
        // Five chips are down now: the two winning splits, the dozen, and the new 0 and Even
        // chips. Zero returns 35 plus its stake and the rest lose: 1029 - 5 + 36 = 1060.
        spin(table, Pocket.Single0);
        assertEquals(1029 - 5 + 35 + 1, BaseApplication.getProfile().bankroll, 0.001);
    }
}
