/*
 * Static helpers shared across the app. They build version text from BaseApplication fields, pass
 * every error report on to Logger2.logError, hide the keyboard and read assets as base64.
 */
package errors;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.core.BaseApplication;
import app.model.GameType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import logging.Logger2;

/**
 * App-wide error and build-info helpers: game error reports, the build number and version text
 * used in reports and on the credits screen, and the last-chance handler for errors that no
 * subscriber takes.
 */
public abstract class ErrorHandler {

    // region Build info

    /** The build number (the session id GoogleAppDelegate sets, e.g. 2025111501). */
    public static String getBuildNumber() {
        // BaseApplication.sessionId, turned into text.
        return String.valueOf(BaseApplication.sessionId);
    }

    /** Version and build, e.g. "54.0.1 (2025111501)". */
    public static String getAppInfo() {
        return BaseApplication.buildLabel + " (" + getBuildNumber() + ")";
    }

    /** The version line of the credits screen. */
    public static String getVersionString() {
        return "Version " + getAppInfo();
    }

    /** The app line that heads the device details of a Slack report. */
    public static String describe() {
        return "App Version: " + getAppInfo();
    }

    // endregion

    // region Errors

    /** Reports a failure inside a game screen. */
    public static void report(GameType gameType, String message, Exception error) {
        // The game type's text becomes the logged tag, with the flag false, unlike onError and
        // loadAsset, which pass true.
        Logger2.logError(String.valueOf(gameType), message, error, false);
    }

    /**
     * Delegates to report unchanged.
     */
    public static void logError(GameType gameType, String message, Exception error) {
        report(gameType, message, error);
    }

    /** Takes an error that no subscriber handled. */
    public static void onError(Throwable error) {
        Logger2.logError("Exception", "Undeliverable error", error, true);
    }

    /** Logs which hand reader ran, with the hand, the length read and the game. */
    public static void traceHand(String method, Object hand, int handLength, GameType gameType) {
        Log.d("ReadHand", method + " [" + gameType + "] length " + handLength + ": " + hand);
    }

    // endregion

    // region Views and assets

    /** Hides the soft keyboard of the activity's focused view. */
    public static void dismissKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // With no focused view, the decor view supplies the window token, so the keyboard is
            // hidden even when nothing has focus.
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // If getSystemService returns null, nothing is done.
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Reads an asset file and returns it base64-encoded (the credits WebView loads it with the
     * "base64" encoding); an unreadable asset gives an empty page.
     */
    public static String loadAsset(String name) {
        // try-with-resources closes the stream on success and on failure.
        try (InputStream in = BaseApplication.instance.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            // Reads 4096 bytes at a time until read returns -1 at the end of the stream.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // NO_WRAP keeps the encoded text on one line, without the line breaks that
            // Base64.DEFAULT adds.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            // An IOException from opening or reading is logged, and an empty string is returned
            // instead of throwing.
            Logger2.logError("Exception", "Unable to load asset " + name, e, true);
            return "";
        }
    }

    // endregion
}
