/*
 * Has no fields and does not override toString, so the logged text is Object's default
 * class-and-hash string; a null startup logs "null" because string concatenation does not throw on
 * null.
 */
package app.startup;

import android.util.Log;

/**
 * A start-up step run through DispatchRunnable kind 9. No app code builds one and its work is not
 * recoverable from the tree, so starting it only logs.
 */
public final class AppStartup {

    public static void start(AppStartup startup) {
        Log.i("Initialization", "Start-up step " + startup);
    }
}
