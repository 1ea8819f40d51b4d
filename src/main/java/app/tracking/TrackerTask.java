/*
 * Writes the open game's key to Crashlytics under the custom key "Game"; tracker and kind are
 * stored, but run reads only gameKey.
 */
package app.tracking;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.support.GameTracker;

/**
 * Started on its own thread when a table screen is set up (kind 0): records which game is open,
 * as a Crashlytics key, so crash reports name the game. The tracker itself holds nothing yet.
 */
public final class TrackerTask implements Runnable {
    public final GameTracker tracker;
    public final String gameKey;
    public final int kind;

    public TrackerTask(GameTracker tracker, String gameKey, int kind) {
        this.tracker = tracker;
        this.gameKey = gameKey;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            // String.valueOf turns a null gameKey into the text "null" rather than failing.
            FirebaseCrashlytics.getInstance().setCustomKey("Game", String.valueOf(this.gameKey));
        } catch (Exception e) {
            // Any failure is logged at debug level and swallowed, so the thread ends normally.
            Log.d("Crashlytics", "Crashlytics failed");
        }
    }
}
