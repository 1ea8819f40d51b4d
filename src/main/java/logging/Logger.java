/*
 * Alias subclass of Logger2: i forwards to log (a logcat info line), logException forwards to
 * logError, and listeners is the same list object as entries.
 */
package logging;

/**
 * The name some callers use for {@link Logger2}; the static members resolve through it.
 */
public final class Logger extends Logger2 {

    /** The play-history list, read under this name. */
    public static final java.util.ArrayList listeners = entries;

    public static void i(String tag, String message) {
        log(tag, message);
    }

    public static void logException(String tag, String message, Throwable error, boolean isDebug) {
        logError(tag, message, error, isDebug);
    }
}
