package app.core;

import android.os.Build;
import android.os.Bundle;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.display.RiverboatDatabaseHelper;
import app.model.ScreenBucket;
import app.proto2.Prefs;

public abstract class AppConfig
{
    // region Ad modes

    public final static int ADS_MODE_LIVE = 1;

    /**
     * Defaults to a value other than ADS_MODE_LIVE, so resume-time awards are skipped unless it is
     * changed.
     */
    public static int adsMode = 2;
    public static boolean adsEnabled = true;

    // endregion

    // region Reward mode

    public static int rewardsMode = 2;

    // endregion

    // region Interstitial mode

    public static int interstitialMode = 2;

    // endregion

    // region Particulars

    public static boolean playServicesAvailable;
    public static boolean authorizedTester;
    
    // endregion

    // region Misc properties

    public static boolean amazonStore;

    public static boolean debugBuild;

    public static String platformTag = "FAN";

    public static int userBlockLevel;

    public static Boolean testFlag = false;
    
    public static String installerSource = "(not available)";

    public static boolean quickBonusEnabled = false;

    public static Bundle sharedArgs = null;

    /** Key of the game whose table was set up last. */
    public static String currentGameKey;

    public static boolean areAdsMuted() {
        return FirebaseRemoteConfig.getInstance().getBoolean("adsAreMuted");
    }

    public static boolean analyticsEnabled = true;

    /** Set to 2 when the games menu is destroyed. */
    public static int gamesMenuState;

    /** When true, the games menu skips the start-up player messages. */
    public static boolean suppressPlayerMessages = false;

    // endregion


    /**
     * Return true if a string is null, empty or consists only of white spaces.
     * */
    public static boolean isBlank(String text)
    {
        // trim covers only characters up to space, so other Unicode whitespace counts as
        // non-blank.
        return text == null || text.trim().isEmpty();
    }

    /** Returns true if real ads flow should be used. */
    public static boolean isRealMode() {
        return adsMode == ADS_MODE_LIVE;
    }

    /** Returns a compact device and OS label. */
    public static String getDeviceLabel()
    {
        return "Android " + Build.VERSION.RELEASE + " SDK " + Build.VERSION.SDK_INT;
    }

    /** Returns the active profile's user id, upper-cased. */
    public static String getUserId()
    {

        // Throws if userId is null; toUpperCase uses the default locale.
        return BaseApplication.getProfile().userId.toUpperCase();
    }

    /** Determines whether the current device belongs to an authorized tester. */
    public static boolean isAuthorizedTester()
    {
        // Emulators always count as testers, whatever remote config says.
        if (ScreenBucket.isEmulator()) return true;

        return FirebaseRemoteConfig.getInstance().getBoolean("isAuthorizedTester");
    }

    public static boolean isTestDevice()
    {
        // Both reads use the same key and default, so this returns the stored flag.
        if (!Prefs.getBoolean("isTestDevice", false)) return false;

        return Prefs.getBoolean("isTestDevice", false);
    }

    /** Returns true if this profile is blocked by remote configuration. */
    public static boolean isUserBlocked()
    {
        // Any one of three conditions blocks the user; checks run in order and stop at the first
        // true one.
        boolean blocked = FirebaseRemoteConfig.getInstance().getBoolean("userIsBlocked");
        if (blocked) return blocked;

        // Reads the profile from the database helper rather than the cached BaseApplication
        // profile.
        if (RiverboatDatabaseHelper.getProfile().reinstallCount >= 500L) return true;

        return FirebaseRemoteConfig.getInstance().getBoolean("userIsBlockedInChinese");
    }
}
