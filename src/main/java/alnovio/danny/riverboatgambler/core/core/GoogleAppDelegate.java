/*
 * Configures the app-wide base class for this store channel: it fixes version and store values,
 * names the channel-specific remote-config keys, and supplies the store, config source and ad
 * requests that the base class asks for. onCreate sets these values, then runs the base class
 * setup and finishInitialization(). initializeAdSdks applies consent defaults to the Vungle and
 * AppLovin SDKs, starts AppLovin when the manifest holds a key, and initializes Google Mobile Ads,
 * applying the user's mute setting again once that finishes. On Android P and later, only the
 * process whose name matches the app package initializes ad SDKs; other processes just get their
 * own WebView data directory.
 */
package alnovio.danny.riverboatgambler.core.core;

import errors.ErrorLogger;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import alnovio.danny.riverboatgambler.core.store.DefaultStore;

import com.applovin.mediation.AppLovinExtras;
import com.applovin.mediation.ApplovinAdapter;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.vungle.ads.VunglePrivacySettings;

import remoteconfig.RemoteConfigKeys;

import common.AppBase;
import common.UserPrefs;
import common.Store;

import ads.AdManager;

import config.ConfigSource;

import debug.DebugLog;

public class GoogleAppDelegate extends AppBase {

    // Release build: debug mode is off
    @Override
    protected boolean isDebugBuild() {
        return false;
    }

    @Override
    protected Store createStore() {
        // Create a standard store object
        return new DefaultStore();
    }

    /**
     * Each request carries an AppLovin extras bundle whose mute flag mirrors UserPrefs.isMuted(),
     * so mediated AppLovin ads follow the in-game sound setting; exportRequest does not change the
     * result.
     */
    @Override
    public AdRequest createAdRequest(boolean exportRequest) {

        Bundle appLovinBundle = new AppLovinExtras.Builder()
                .setMuteAudio(
                        UserPrefs.isMuted())
                .build();

        // The global Mobile Ads mute state is refreshed on every request; a failure here is
        // swallowed so that a request is still returned.
        try {
            MobileAds.setAppMuted(UserPrefs.isMuted());
        }
        catch (Exception ex) {

        }
        // Both branches build the same request
        if (!exportRequest) return new AdRequest.Builder()
                .addNetworkExtrasBundle(ApplovinAdapter.class, appLovinBundle)
                .build();
        else return new AdRequest.Builder()
                .addNetworkExtrasBundle(ApplovinAdapter.class, appLovinBundle)
                .build();
    }

    @Override
    protected void initConfigSource() {
        ConfigSource instance = new ConfigSource();
        configSource = instance;
    }

    /**
     * Reads the AppLovin key from the application's manifest meta-data. Any throwable, including
     * the one raised when there is no meta-data bundle, yields null, and a null key makes
     * initializeAdSdks skip AppLovin initialization.
     */
    protected String getAppLovinSdkKey(Context context) {
        String applovinSdkKey = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            applovinSdkKey = bundle.getString("applovin.sdk.key");
        } catch (Throwable unused) {}
        return applovinSdkKey;
    }

    @Override
    public void onCreate() {

        // These values and the channel keys below are assigned before super.onCreate(), so
        // base-class code running during onCreate sees this channel's values.
        versionName = "44.4.3";
        versionCode = 2024072201;
        ErrorLogger.channel = ErrorLogger.Channel.AndroidChannel;

        UserPrefs.appStoreId = "YOUR_APP_STORE_ID";
        UserPrefs.storeUrl = "https://play.google.com/store/apps/details?id=com.example.riverboatgambler";

        // Initialize the RemoteConfig (channel) specific keys
        RemoteConfigKeys.googlePlayIntegrityCheckIsEnabledKey = "googlePlayIntegrityCheckIsEnabled_ANDROID";
        RemoteConfigKeys.dailyBonusIsEnabledKey = "dailyBonusIsEnabled_ANDROID";
        RemoteConfigKeys.rewardAdsAreEnabledKey = "rewardAdsAreEnabled_ANDROID";
        RemoteConfigKeys.rewardVideoRewardAmountKey = "rewardVideoRewardAmount_ANDROID";
        RemoteConfigKeys.maxRewardVideoCountKey = "maxRewardVideoCount_ANDROID";
        RemoteConfigKeys.interstitialsAdsFailedToLoadCountKey = "interstitialsAdsFailedToLoadCount_ANDROID";
        RemoteConfigKeys.communityBonusesEnabledKey = "communityBonusesEnabled_ANDROID";
        RemoteConfigKeys.appUpdateIsMandatoryKey = "appUpdateIsMandatory_ANDROID";
        RemoteConfigKeys.chipStoreIsOpenKey = "chipStoreIsOpen_AMAZON";
        RemoteConfigKeys.reviewRequestsAreEnabledKey = "reviewRequestsAreEnabled_ANDROID";
        RemoteConfigKeys.adsAreEnabledKey = "adsAreEnabled_ANDROID";
        RemoteConfigKeys.adFrequencyThresholdKey = "adFrequencyThresholdKey_ANDROID";

        // Core superclass implementation
        super.onCreate();

        // Complete any other initialization
        finishInitialization();

    }

    /**
     * Applies the current mute preference once Mobile Ads reports that initialization is complete;
     * the Oreo variant below does the same.
     */
    private static void muteAdsAfterInitPie(InitializationStatus initializationStatus) {
        MobileAds.setAppMuted(UserPrefs.isMuted());
    }

    private static void muteAdsAfterInitOreo(InitializationStatus initializationStatus) {
        MobileAds.setAppMuted(UserPrefs.isMuted());
    }

    @Override
    public void initializeAdSdks() {
        // The key is read once up front and shared by both the Pie and pre-Pie branches.
        String applovinSdkKey = getAppLovinSdkKey(getApplicationContext());

        // Special code for WebView initialization
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Application.getProcessName() exists only from API 28, which is why this branch is
            // gated on Android P.
            String processName = Application.getProcessName();
            if (!processName.equals("com.example.riverboatgambler")) {
                // Secondary processes get their own WebView data directory
                DebugLog.log("DEBUG", String.format("Android Pie+ initialization setDataDirectorySuffix for %s", processName));
                // Android does not let processes share a WebView data directory, and the suffix
                // must be set before the process creates its first WebView; these processes skip
                // ad SDK setup entirely.
                WebView.setDataDirectorySuffix(processName);
            }
            else {
                DebugLog.log("DEBUG", "AppDelegate: Initializing Ad SDKs for Android Pie...");
                try {
                    // Privacy flags for Vungle and AppLovin are set before either SDK is
                    // initialized, so the consent values are in place when the SDKs start.
                    VunglePrivacySettings.setCCPAStatus(true);
                    VunglePrivacySettings.setGDPRStatus(true, "v1.0.0");
                    VunglePrivacySettings.setCOPPAStatus(false);

                    // Set defaults
                    AppLovinPrivacySettings.setHasUserConsent(true, getApplicationContext());
                    AppLovinPrivacySettings.setDoNotSell(true, getApplicationContext());
                    AppLovinPrivacySettings.setIsAgeRestrictedUser(false, getApplicationContext());

                    if(applovinSdkKey != null) {
                        AppLovinSdkSettings settings = new AppLovinSdkSettings(getApplicationContext());

                        // Initial default mute state
                        settings.setMuted(UserPrefs.isMuted());
                        AppLovinSdk.getInstance( applovinSdkKey, settings, getApplicationContext() ).initializeSdk();
                    }

                    // Mobile Ads initialization completes asynchronously, so the mute preference
                    // is applied again from the listener rather than right after this call.
                    MobileAds.initialize(GoogleAppDelegate.this, new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete( InitializationStatus p0) {
                            // Attempt to mute ads as well.
                            muteAdsAfterInitPie( p0);
                        }
                    });
                }
                catch (Exception ex) {
                    // A failure is recorded in AdManager.didInitializeFail and logged instead of
                    // propagating out of app startup.
                    AdManager.didInitializeFail = true;
                    ErrorLogger.logException(ex, true);
                }
            }
        }
        else {
            // Before Android P there is no process-name check, so these steps run in whichever
            // process creates the application object.
            DebugLog.log("DEBUG", "AppDelegate: Initializing Ad SDKs for Android Oreo...");
            try {
                VunglePrivacySettings.setCCPAStatus(true);
                VunglePrivacySettings.setGDPRStatus(true, "v1.0.0");
                VunglePrivacySettings.setCOPPAStatus(false);

                AppLovinPrivacySettings.setHasUserConsent(true, getApplicationContext());
                AppLovinPrivacySettings.setDoNotSell(true, getApplicationContext());
                AppLovinPrivacySettings.setIsAgeRestrictedUser(false, getApplicationContext());

                if(applovinSdkKey != null) {
                    AppLovinSdkSettings settings = new AppLovinSdkSettings(getApplicationContext());

                    // Initial default mute state
                    settings.setMuted(UserPrefs.isMuted());
                    AppLovinSdk.getInstance( applovinSdkKey, settings, getApplicationContext() ).initializeSdk();
                }

                MobileAds.initialize(GoogleAppDelegate.this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                        // Attempt to mute ads as well.
                        muteAdsAfterInitOreo(initializationStatus);
                    }
                });
            }
            catch (Exception ex) {
                AdManager.didInitializeFail = true;
                ErrorLogger.logException(ex, true);
            }
        }
    }
}
