/*
 * Holds ad state as static fields shared by every screen, plus helpers that read it. isAdsAllowed
 * combines the force switch, stored consent and the init result. getAdFrequency picks the
 * interstitial spacing, and loadInterstitialAd fills interstitialAd for later display. The class
 * has no instance members, and its fields start false or null until other code sets them.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.proto2.Prefs;

/**
 * Ad state shared by the screens: the debug console's ad switches (stored in prefs under the
 * same names and loaded by CopyrightScreenVC), the loaded interstitial, and whether ads may be
 * shown at all.
 */
public abstract class ConsentFlags {

    // region Debug console switches

    /** Show an interstitial on every counted action. */
    public static boolean quickAdsOn;
    /** Show the interstitial counter ("3/5") on the table's device tag. */
    public static boolean showAdCounter;
    /** Show which ad network served a rewarded ad. */
    public static boolean showAdProvider;
    /** Allow ads even without the stored ad consent. */
    public static boolean forceShowAds;

    // endregion

    // region Ad state

    /** Ads debug mode; read by the table screen, set by no screen. */
    public static boolean debugMode;
    /** Set when rewarded ads must not be offered. */
    public static boolean adsRestricted;
    /** Set when the ad SDKs failed to initialize. */
    public static boolean initFailed;
    /** The interstitial loaded for the next counted action, or null. */
    public static InterstitialAd interstitialAd;

    // endregion

    /** Ads are allowed when forced, or when consent allows them and the ad SDKs started. */
    public static boolean isAdsAllowed() {
        // The force switch is checked first, so it allows ads even when initFailed is set or no
        // consent was ever stored.
        if (forceShowAds) {
            return true;
        }
        // A missing gdprCanShowAds pref counts as false, so ads stay off until consent is stored
        // and the ad SDKs have started.
        return Prefs.getBoolean("gdprCanShowAds", false) && !initFailed;
    }

    /**
     * Counted actions between interstitials: 1 with quick ads on, otherwise the remote config
     * threshold.
     */
    public static int getAdFrequency() {
        if (quickAdsOn) {
            return 1;
        }
        // The remote long is narrowed to int; a value beyond the int range would wrap instead of
        // being clamped.
        return (int) FirebaseRemoteConfig.getInstance().getLong("adFrequencyThresholdKey_ANDROID");
    }

    public static AdRequest buildAdRequest(Context context) {
        return new AdRequest.Builder().build();
    }

    /** Asks for the next interstitial; a filled load is kept in interstitialAd, no fill leaves it null. */
    public static void loadInterstitialAd(Context context) {
        InterstitialAd.load(context, "ca-app-pub-0000000000000000/0000000003", buildAdRequest(context), new InterstitialAdLoadCallback() {
            // Only onAdLoaded is overridden, so a failed load leaves interstitialAd holding
            // whatever it held before.
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // Each successful load replaces the shared ad, so at most one interstitial is held
                // at a time.
                interstitialAd = ad;
            }
        });
    }

    /** A short network name from the adapter class, e.g. "...AppLovinMediationAdapter" gives "AppLovin". */
    public static String getAdNetworkName(ResponseInfo responseInfo) {
        String adapter = responseInfo == null ? null : responseInfo.getMediationAdapterClassName();
        if (adapter == null || adapter.isEmpty()) {
            return "unknown";
        }
        // Takes the simple class name after the last dot; with no dot, lastIndexOf gives -1 and
        // the whole string is kept. For "a.b.FooMediationAdapter" this yields
        // "FooMediationAdapter", which becomes "Foo" below.
        String name = adapter.substring(adapter.lastIndexOf('.') + 1);
        if (name.endsWith("MediationAdapter")) {
            name = name.substring(0, name.length() - "MediationAdapter".length());
        } else if (name.endsWith("Adapter")) {
            name = name.substring(0, name.length() - "Adapter".length());
        }
        // Falls back to the full name when stripping leaves nothing; for example,
        // "a.b.MediationAdapter" returns itself.
        return name.isEmpty() ? adapter : name;
    }
}
