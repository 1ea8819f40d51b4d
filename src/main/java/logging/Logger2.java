/*
 * Static logging front end that is never instantiated. Info, debug, warn and plain error calls go
 * straight to android.util.Log. Every four-argument error entry point (log, error, e, report, and
 * Logger.logException) funnels into logError, which adds the remote reports. The class also holds
 * the session's play-history list under three names, and the alias subclasses pass their own names
 * through to the same static members.
 */
package logging;

import android.util.Log;

import app.action.SlackNotifier;
import app.game.DispatchRunnable;

import java.util.ArrayList;

/**
 * The app's log front end. Plain messages go to logcat; errors also go to Crashlytics (on a
 * thread, through DispatchRunnable kind 12) and to Slack, whose isDebug flag is the boolean the
 * error calls pass. Also holds the play history of the session, which the history upload reads.
 */
public class Logger2 {

    // region Play history

    /**
     * One list under the three names the callers read: played-hand snapshots are added by
     * BaseGame.saveHistory and the send-history menu checks it for entries.
     */
    public static final ArrayList entries = new ArrayList();
    /**
     * history and messages point to the same list object as entries, so an add through any name is
     * seen through all of them.
     */
    public static final ArrayList history = entries;
    public static final ArrayList messages = entries;

    // endregion

    // region Messages

    public static void log(String tag, String message) {
        // Same output as info and logEvent: a logcat info line only.
        Log.i(tag, message);
    }

    public static void log(String tag, String message, Throwable error, boolean isDebug) {
        logError(tag, message, error, isDebug);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    /** Logs the card dealt to the named hand. */
    public static void logCard(String handLabel, Object card) {
        Log.i("DealtCard", handLabel + ": " + card);
    }

    public static void logEvent(String tag, String message) {
        Log.i(tag, message);
    }

    /** Logs the method that called this one. */
    public static void trace() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        // 0 is getStackTrace, 1 is trace itself, 2 is the caller.
        if (stack.length > 2) {
            // Index 2 is the caller only when trace is called directly. A call through another
            // helper logs that helper instead.
            Log.d("Trace", stack[2].getClassName() + "." + stack[2].getMethodName());
        }
    }

    // endregion

    // region Errors

    public static void logError(String tag, Throwable error) {
        // error must not be null, because its message is read. A null message becomes the text
        // "null", and isDebug is always false here.
        logError(tag, String.valueOf(error.getMessage()), error, false);
    }

    /**
     * Logs the error, records it with Crashlytics on its own thread and posts it to Slack; Slack
     * drops it unless messages (and, for isDebug, debug messages) are enabled in remote config.
     */
    public static void logError(String tag, String message, Throwable error, boolean isDebug) {
        // Logcat comes first and always runs, even when the later remote steps fail.
        Log.e(tag, message, error);
        // Only Exception instances start the kind-12 dispatch thread. Errors such as
        // OutOfMemoryError, and a null error, skip it.
        if (error instanceof Exception) {
            new Thread(new DispatchRunnable(error, 12)).start();
        }
        // The error's toString is appended on a new line only when there is one, e.g. "Net:
        // timeout\njava.io.IOException: x".
        SlackNotifier.send(tag + ": " + message + (error != null ? "\n" + error : ""), isDebug);
    }

    public static void error(String tag, String message, Throwable error, boolean isDebug) {
        logError(tag, message, error, isDebug);
    }

    public static void e(String tag, String message, Throwable error, boolean isDebug) {
        logError(tag, message, error, isDebug);
    }

    public static void report(String tag, String message, Throwable error, boolean isDebug) {
        logError(tag, message, error, isDebug);
    }

    // endregion
}
