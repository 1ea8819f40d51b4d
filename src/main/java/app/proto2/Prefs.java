/*
 * A static wrapper over one private SharedPreferences file, looked up again from the application
 * context on every call. Reads return fixed defaults (0 and 0f) when a key is absent. Each write
 * opens its own editor and calls apply(), so later reads in the process see the value at once
 * while the disk write happens in the background.
 */
package app.proto2;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import alnovio.danny.riverboatgambler.R;

import app.core.BaseApplication;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * The app's settings file (named by R.string.key_catalog_default): flags, counters and amounts
 * kept across launches. Writes are applied in the background.
 */
public final class Prefs {

    private static SharedPreferences preferences() {
        // BaseApplication.instance must be set before any accessor is called, since they all come
        // through here.
        Context context = BaseApplication.instance.getApplicationContext();
        return context.getSharedPreferences(context.getString(R.string.key_catalog_default), Context.MODE_PRIVATE);
    }

    // region Reading

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public static int getInt(String key) {
        return preferences().getInt(key, 0);
    }

    public static float getFloat(String key) {
        return preferences().getFloat(key, 0f);
    }

    /** Amounts are stored as floats (putFloat). */
    public static double getDouble(String key) {
        // Widens the stored float, so the result has only float precision: 0.1 stored comes back
        // as about 0.10000000149.
        return getFloat(key);
    }

    public static String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    // endregion

    // region Writing

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void setFlag(String key) {
        putBoolean(key, true);
    }

    /**
     * The value comes before the key here, the reverse of the other writers.
     */
    public static void putInt(int value, String key) {
        preferences().edit().putInt(key, value).apply();
    }

    public static void putFloat(String key, float value) {
        preferences().edit().putFloat(key, value).apply();
    }

    public static void remove(String key) {
        preferences().edit().remove(key).apply();
    }

    /** Stored as "MM/dd/yyyy" under lastRemoteConfigRefreshKey (read by RemoteConfigManager). */
    public static void setLastRefreshDate(LocalDate date) {
        preferences().edit().putString("lastRemoteConfigRefreshKey", date.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))).apply();
    }

    // endregion

    /** Logs a flag key with its stored value. */
    public static void log(String key) {
        // Reads with default false, so a missing key logs the same as a stored false.
        Log.i("Prefs", key + " = " + getBoolean(key, false));
    }
}
