/*
 * Opens a table, chooses the Version drawer item and follows the intent it starts into a
 * Robolectric-built version screen. It then checks the version and database version labels and the
 * credits page loaded into the web view.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import alnovio.danny.riverboatgambler.core.VersionAndCreditsVC;

/** A table's "Version" drawer item opens the version screen, which shows the version and the credits page. */
public class VersionAndCreditsTest extends DrawerRun {

    @Test
    public void showsTheVersionAndTheCreditsPage() throws Exception {
        openTable();
        choose(R.id.menuOptionVersion);
        // The drawer item must start the version screen. The same intent is used to build it, so
        // whatever extras it carries reach the screen.
        Intent opened = shadowOf(table).getNextStartedActivity();
        assertEquals(VersionAndCreditsVC.class.getName(), opened.getComponent().getClassName());
        VersionAndCreditsVC screen = Robolectric.buildActivity(VersionAndCreditsVC.class, opened).setup().get();

        // Compares the exact version name and code as the label shows them.
        assertEquals("Version 54.0.1 (2025111501)", ((TextView) screen.findViewById(R.id.version)).getText().toString());
        assertEquals("(DB Version: 27)", ((TextView) screen.findViewById(R.id.dbVersion)).getText().toString());
        // getLastLoadData gives the data, MIME type and encoding of the last loadData call; the
        // page is base64 encoded, so it is decoded before the text check.
        ShadowWebView.LoadData page = shadowOf((WebView) screen.findViewById(R.id.bodyText)).getLastLoadData();
        assertEquals("base64", page.encoding);
        // Checks only that the decoded page mentions the app's name, not its whole content.
        assertTrue(new String(Base64.decode(page.data, Base64.DEFAULT)).contains("Riverboat Gambler"));
    }
}
