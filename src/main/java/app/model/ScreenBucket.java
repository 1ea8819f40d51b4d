/*
 * Names screen size and density buckets and, separately, guesses from the device's build strings
 * whether the app runs on an emulator. The build strings are lowercased once, when the class
 * loads.
 */
package app.model;

import android.os.Build;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public enum ScreenBucket {
    SW360DP_XHDPI,
    SW360DP_XXHDPI,
    SW411DP_XXXHDPI_57,
    SW411DP_XXXHDPI_63,
    SW480DP_MDPI,
    SW600DP_MDPI,
    SW600DP_XHDPI,
    SW720DP_HDPI,
    SW720DP_XHDPI,
    SW800DP_HDPI,
    SW800DP_MDPI,
    Unsupported;

    /**
     * Locale.ENGLISH keeps the lowercasing independent of the device locale, so the lowercase
     * literals in isEmulator match the same way on every device.
     */
    public final static String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ENGLISH);
    public final static String model = Build.MODEL.toLowerCase(Locale.ENGLISH);
    public final static String brand = Build.BRAND.toLowerCase(Locale.ENGLISH);
    public final static String hardware = Build.HARDWARE.toLowerCase(Locale.ENGLISH);
    public final static String fingerprint = Build.FINGERPRINT.toLowerCase(Locale.ENGLISH);
    public final static String product = Build.PRODUCT.toLowerCase(Locale.ENGLISH);
    public final static String device = Build.DEVICE.toLowerCase(Locale.ENGLISH);
    public final static String board = Build.BOARD.toLowerCase(Locale.ENGLISH);

    /** test for known emulators */
    public static boolean isEmulator() {
        // && binds tighter than ||, so brand and device must both start with "generic", and the
        // final sdk_gphone group counts only when every one of its conditions holds. The model
        // list needs an exact match, not a substring.
        return  manufacturer.contains("genymotion")
                || Arrays.asList("google_sdk", "droid4x", "emulator", "android sdk built for x86").contains(model)
                || brand.startsWith("generic") && device.startsWith("generic")
                || hardware.equals("goldfish")
                || hardware.equals("vbox86")
                || hardware.contains("nox")
                || fingerprint.startsWith("generic")
                || fingerprint.startsWith("unknown")
                || product.equals("sdk")
                || product.equals("google_sdk")
                || product.equals("sdk_x86")
                || product.equals("vbox86p")
                || product.contains("nox")
                || board.contains("nox") ||
                fingerprint.startsWith("google/sdk_gphone")
                    && (fingerprint.endsWith(":user/release-keys")
                    || fingerprint.endsWith(":userdebug/dev-keys"))
                    && manufacturer.equals("google")
                    && product.startsWith("sdk_gphone")
                    && brand.equals("google")
                    && model.startsWith("sdk_gphone");
    }
}
