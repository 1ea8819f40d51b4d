/*
 * Caches display and configuration figures in static fields and converts between dp, sp and px.
 * The static initializer calls refreshMetrics when the class is first used, and refreshMetrics
 * reads BaseApplication.instance, so the class must not be touched before the application exists.
 * refreshMetrics fills the fields and picks the density bucket nearest densityDpi. getDeviceInfo
 * refreshes the fields and formats them, with the profile's reinstall count, into a multi-line
 * report. The converters read the system display metrics directly, and pxToSp also divides by the
 * cached fontScale.
 */
package app.core;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import alnovio.danny.riverboatgambler.R;

import records.PlayerProfile;

public abstract class ScreenMetrics
{
    // region Public properties

    public static Configuration configuration;
    public static DisplayMetrics displayMetrics;

    public static int smallestWidthDp;
    public static int densityDpi;
    public static float density;
    public static int widthPx;
    public static int heightPx;
    public static int widthDp;
    public static int heightDp;
    public static float fontScale;
    /**
     * Stays Unknown until the first refresh, which overwrites it for any densityDpi below 10119,
     * since that is within 9999 of LOW.
     */
    public static String sizeBucket = "Unknown";

    // endregion

    static
    {
        refreshMetrics();
    }

    // region Unit conversion

    public static int dpToPx(int dp)
    {
        DisplayMetrics displayMetrics = Resources
                .getSystem()
                .getDisplayMetrics();

        float density = displayMetrics.density;
        // Rounded to the nearest pixel: 10 dp at density 2.625 is 26.25, which gives 26 px.
        return Math.round(dp * density);
    }

    public static int pxToSp(float px)
    {
        float scaledDensity = Resources.getSystem()
                .getDisplayMetrics()
                .scaledDensity;

        // Dividing scaledDensity by the font scale leaves the base density: at scaledDensity 3 and
        // font scale 1.5 this gives 2, so 42 px returns 21.
        if (fontScale != 1.0f)
        {
            scaledDensity /= fontScale;
        }

        return Math.round(px / scaledDensity);
    }

    public static int spToPx(float sp)
    {
        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                sp,
                Resources.getSystem()
                        .getDisplayMetrics()));
    }

    // endregion

    // region Device info

    public static String getDeviceInfo()
    {
        // Refreshes first so the report shows the current orientation and font scale.
        ScreenMetrics.refreshMetrics();
        PlayerProfile profile = BaseApplication.getProfile();

        String resourceSuffix = BaseApplication.getStringById(R.string.values_file);
        String rawInfo = "resources: " + resourceSuffix + "\n"
            + "sw" + smallestWidthDp + "-" + sizeBucket + "\n"
            + "Display: W" + widthPx + "px x H" + heightPx + "px\n"
            + "Display: W" + widthDp + "dp x H" + heightDp + "dp\n"
            + "Density/DPI: " + density + "/" + densityDpi + "\n"
            + "Font Scale: " + fontScale + "s\n"
            + "RIC: " + profile.reinstallCount;

        return rawInfo;
    }

    // endregion

    // region Metrics operations

    public static void refreshMetrics()
    {
        displayMetrics = Resources
            .getSystem()
            .getDisplayMetrics();

        configuration = BaseApplication.instance.getResources().getConfiguration();

        float densityX = displayMetrics.widthPixels / displayMetrics.xdpi;
        float densityY = displayMetrics.heightPixels / displayMetrics.ydpi;
        float diagonal = (float) Math.sqrt(densityX * densityX + densityY * densityY);

        smallestWidthDp = configuration.smallestScreenWidthDp;
        densityDpi = ScreenMetrics.displayMetrics.densityDpi;
        density = ScreenMetrics.displayMetrics.density;
        widthPx = ScreenMetrics.displayMetrics.widthPixels;
        heightPx = ScreenMetrics.displayMetrics.heightPixels;
        // Both dp figures divide by xdpi over 160 rather than by density: 1080 px at an xdpi of
        // 420 gives 1080 / 2.625, which rounds to 411.
        widthDp = Math.round(widthPx / (Resources.getSystem().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
        heightDp = Math.round(heightPx / (Resources.getSystem().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
        fontScale = configuration.fontScale;
        float scaleFactor = ScreenMetrics.displayMetrics.scaledDensity;

        // Nearest-bucket search in which each later bucket wins only if it is strictly closer, so
        // a tie keeps the lower bucket. For example, 400 dpi is 80 from both XHIGH and XXHIGH and
        // stays XHIGH, while 440 dpi becomes XXHIGH.
        int closest = 9999;
        int delta;

        delta = Math.abs(densityDpi - DisplayMetrics.DENSITY_LOW);
        if (delta < closest)
        {
            sizeBucket = "LOW";
            closest = delta;
        }

        delta = Math.abs(densityDpi - DisplayMetrics.DENSITY_MEDIUM);
        if (delta < closest)
        {
            sizeBucket = "MEDIUM";
            closest = delta;
        }

        delta = Math.abs(densityDpi - DisplayMetrics.DENSITY_HIGH);
        if (delta < closest)
        {
            sizeBucket = "HIGH";
            closest = delta;
        }

        delta = Math.abs(densityDpi - DisplayMetrics.DENSITY_XHIGH);
        if (delta < closest)
        {
            sizeBucket = "XHIGH";
            closest = delta;
        }

        delta = Math.abs(densityDpi - DisplayMetrics.DENSITY_XXHIGH);
        if (delta < closest)
        {
            sizeBucket = "XXHIGH";
            closest = delta;
        }

        delta = Math.abs(densityDpi - DisplayMetrics.DENSITY_XXXHIGH);
        if (delta < closest)
        {
            sizeBucket = "XXXHIGH";
            closest = delta;
        }
    }

    // endregion
}
