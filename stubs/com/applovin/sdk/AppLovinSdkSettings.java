// Stand-in for com.applovin.sdk.AppLovinSdkSettings (kept beside the AppLovinPrivacySettings
// stand-in, see there): the shared SDK settings, keeping the mute choice.
package com.applovin.sdk;

public class AppLovinSdkSettings {
    private volatile boolean muted;

    AppLovinSdkSettings() {
    }

    public void setMuted(boolean isMuted) {
        muted = isMuted;
    }
}
