/*
 * Runs when the Google Mobile Ads SDK reports that initialization is complete. It fixes the
 * privacy flags for the Vungle and AppLovin SDKs and applies the remotely configured mute setting
 * to both AppLovin and Google Mobile Ads. It then asks ConsentFlags to load the first
 * interstitial. The listener keeps the GoogleAppDelegate it was built with and uses that
 * delegate's application context to reach the AppLovin SDK instance.
 */
package app.core;

import alnovio.danny.riverboatgambler.core.GoogleAppDelegate;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.vungle.ads.VunglePrivacySettings;

import ads.ConsentFlags;

/**
 * Closure wrapper for Admob completion events
 * */
public final class AdInitListener implements OnInitializationCompleteListener
{
    // region Public properties

    public final GoogleAppDelegate activity;

    // endregion

    // region Constructor

    public AdInitListener(GoogleAppDelegate activity)
    {
        this.activity = activity;
    }

    // endregion

    // region Overrides

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus)
    {
        int value = GoogleAppDelegate.defaultValue;

        GoogleAppDelegate instance = this.activity;

        // Every privacy flag is set before the interstitial request at the end of this method, so
        // that request is made with these settings already applied.
        VunglePrivacySettings.setCCPAStatus(true);
        VunglePrivacySettings.setGDPRStatus(true, "v1.0.0");
        VunglePrivacySettings.setCOPPAStatus(false);

        AppLovinPrivacySettings.setHasUserConsent(true);
        AppLovinPrivacySettings.setDoNotSell(true);

        AppLovinSdk appLovinSdk = AppLovinSdk.getInstance(instance.getApplicationContext());
        // areAdsMuted reads a Firebase Remote Config boolean, so each SDK gets whatever value is
        // active at this moment.
        appLovinSdk.getSettings().setMuted(AppConfig.areAdsMuted());
        MobileAds.setAppMuted(AppConfig.areAdsMuted());

        final AppLovinSdkSettings settings = AppLovinSdk.getInstance(instance.getApplicationContext()).getSettings();
        settings.setMuted(AppConfig.areAdsMuted());

        // The first interstitial is asked for once the SDK has started.
        ConsentFlags.loadInterstitialAd(instance);
    }

    // endregion

}
