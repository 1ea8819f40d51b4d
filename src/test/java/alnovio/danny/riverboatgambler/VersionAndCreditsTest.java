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

/** The version screen that a game's "Version" menu item opens shows the version and the credits page. */
public class VersionAndCreditsTest extends AppRun {

    @Test
    public void showsTheVersionAndTheCreditsPage() throws Exception {
        runWithAlertsAllowed();
        // A game screen's navigation drawer starts it with this intent (MenuSelectionListener).
        VersionAndCreditsVC screen = Robolectric.buildActivity(VersionAndCreditsVC.class,
                new Intent(menu, VersionAndCreditsVC.class)).setup().get();

        assertEquals("Version 54.0.1 (2025111501)", ((TextView) screen.findViewById(R.id.version)).getText().toString());
        assertEquals("(DB Version: 27)", ((TextView) screen.findViewById(R.id.dbVersion)).getText().toString());
        ShadowWebView.LoadData page = shadowOf((WebView) screen.findViewById(R.id.bodyText)).getLastLoadData();
        assertEquals("base64", page.encoding);
        assertTrue(new String(Base64.decode(page.data, Base64.DEFAULT)).contains("Riverboat Gambler"));
    }
}
