// Stand-in for com.applovin.sdk.AppLovinSdk (kept beside the AppLovinPrivacySettings stand-in, see
// there): the one SDK instance and its shared settings.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static final AppLovinSdk instance = new AppLovinSdk();

    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();

    public static AppLovinSdk getInstance(Context context) {
        return instance;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }
}
