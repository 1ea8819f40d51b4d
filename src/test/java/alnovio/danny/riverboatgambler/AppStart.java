/*
 * Starts the app from the launch intent the package manager gives. For 60 simulated seconds it
 * builds each screen the app starts next and prints its simple name, so the chain of start-up
 * screens can be read in the test output. Nothing is asserted: the test fails only if a screen
 * cannot be found or built.
 */
package alnovio.danny.riverboatgambler;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Starts the app in its host: the launcher that the manifest names, then each screen it starts. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // 600 ticks of 100 ms give 60 seconds of looper time.
        for (int tick = 0; tick < 600; tick++) {
            if (next != null) {
                Class<?> screen = Class.forName(next.getComponent().getClassName());
                Robolectric.buildActivity(screen.asSubclass(android.app.Activity.class), next).setup();
                System.out.println("front: " + screen.getSimpleName());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Null when the app started nothing on this tick, so the next tick only runs the
            // looper.
            next = shadowOf(app).getNextStartedActivity();
        }
    }
}
