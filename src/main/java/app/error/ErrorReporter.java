/*
 * Logs a message as an error together with a newly built IllegalStateException that carries the
 * same message, so the log gets a stack trace leading to this call. The overloads that take a
 * reporter write only a warning under the tag ErrorReporter.
 */
package app.error;

import android.util.Log;
import android.webkit.WebView;

import logging.Logger2;

/**
 * Reports a failure that the app detects itself (no exception was thrown). The two overloads that
 * take a reporter are the default kinds of the DispatchRunnable and ViewActionTask dispatchers;
 * no app code selects them and no reporter object is ever built, so they only log.
 */
public class ErrorReporter {

    /** Reports the message as an error, through the same channels as Logger2.logError. */
    public static void report(String message, boolean isDebug) {
        Logger2.logError("Exception", message, new IllegalStateException(message), isDebug);
    }

    public static void report(ErrorReporter reporter) {
        Log.w("ErrorReporter", "report: " + reporter);
    }

    public static void report(WebView view, ErrorReporter reporter) {
        Log.w("ErrorReporter", "report for " + view + ": " + reporter);
    }
}
