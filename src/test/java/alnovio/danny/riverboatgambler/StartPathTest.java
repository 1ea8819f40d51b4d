package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import alnovio.danny.riverboatgambler.core.CopyrightScreenVC;
import app.display.RiverboatDatabaseHelper;

/** The start: launcher, its 1.2 s timer, the copyright screen with its layout, the launch counted. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Test
    public void launcherOpensCopyrightScreenAfterTimerAndCountsLaunch() {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's launcher entry must resolve to ApplicationStartUpVC.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ApplicationStartUpVC.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(ApplicationStartUpVC.class, launch).setup();

        // At 1100 ms nothing has started yet, and peek leaves the queue untouched; the 100 ms that
        // follow, 1200 ms in all, must bring the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CopyrightScreenVC.class.getName(), next.getComponent().getClassName());

        CopyrightScreenVC screen = Robolectric.buildActivity(CopyrightScreenVC.class, next).setup().get();
        // The title is read as the second child of the content view, so reordering that layout
        // breaks this lookup.
        TextView title = (TextView) ((android.view.ViewGroup) shadowOf(screen).getContentView()).getChildAt(1);
        assertEquals(app.getString(R.string.app_name), title.getText().toString());
        // A count of one shows that this single run of the start path was counted once.
        assertEquals(1, RiverboatDatabaseHelper.getProfile().launchCount);
    }
}
