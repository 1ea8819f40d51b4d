/*
 * Base for drawer tests. openTable runs the app's start with alerts allowed and builds a Casino
 * War table straight from an intent carrying its game type. choose opens a drawer item on that
 * table and idles the main looper. installAppFor makes the package manager resolve a scheme.
 * Subclasses must call openTable before choose, because choose uses the table field that openTable
 * sets.
 */
package alnovio.danny.riverboatgambler;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.robolectric.Robolectric;

import alnovio.danny.riverboatgambler.core.games.casinowar.views.CasinoWarVC;
import app.model.GameType;

/** A Casino War table opened after the app's start, and its drawer items chosen. */
public abstract class DrawerRun extends AppRun {

    protected CasinoWarVC table;

    protected void openTable() throws Exception {
        runWithAlertsAllowed();
        table = Robolectric.buildActivity(CasinoWarVC.class, new Intent(app, CasinoWarVC.class)
                .putExtra("gameType", GameType.CasinoWar)).setup().get();
        // Idling runs whatever the table's setup posted to the main looper before a subclass acts
        // on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void choose(int item) {
        chooseInDrawer(table, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The host has an app that views (or, for "smsto", sends to) links of the scheme. */
    protected void installAppFor(String action, String scheme) throws Exception {
        ComponentName handler = new ComponentName("host." + scheme, "host." + scheme + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(handler);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        // The filter carries CATEGORY_DEFAULT because implicit activity intents are matched only
        // against filters that include that category.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(handler, filter);
    }
}
