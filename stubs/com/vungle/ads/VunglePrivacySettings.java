// Stand-in for com.vungle.ads.VunglePrivacySettings (the Vungle SDK is not served): keeps the
// privacy choices the app hands to the ad network.
package com.vungle.ads;

public final class VunglePrivacySettings {
    private static volatile Boolean ccpaStatus;
    private static volatile Boolean gdprStatus;
    private static volatile String gdprMessageVersion;
    private static volatile Boolean coppaStatus;

    private VunglePrivacySettings() {
    }

    /**
     * The choices are only stored here and nothing reads them, unlike the Vungle SDK, which
     * applies them to its ad requests.
     */
    public static void setCCPAStatus(boolean optedIn) {
        ccpaStatus = optedIn;
    }

    public static void setGDPRStatus(boolean optedIn, String messageVersion) {
        gdprStatus = optedIn;
        gdprMessageVersion = messageVersion;
    }

    public static void setCOPPAStatus(boolean isUserCoppa) {
        coppaStatus = isUserCoppa;
    }
}
