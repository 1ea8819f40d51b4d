// Stand-in for com.applovin.sdk.AppLovinPrivacySettings with the one-argument setters the app calls
// (the served applovin-sdk 13.1.0 only has (boolean, Context) forms): keeps the privacy choices.
package com.applovin.sdk;

public final class AppLovinPrivacySettings {
    private static volatile Boolean hasUserConsent;
    private static volatile Boolean doNotSell;

    private AppLovinPrivacySettings() {
    }

    public static void setHasUserConsent(boolean consent) {
        hasUserConsent = consent;
    }

    public static void setDoNotSell(boolean doNotSellValue) {
        doNotSell = doNotSellValue;
    }
}
