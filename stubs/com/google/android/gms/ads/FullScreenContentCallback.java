// Stand-in for com.google.android.gms.ads.FullScreenContentCallback (the AdMob API is not served):
// hears a full-screen ad being shown and closed.
package com.google.android.gms.ads;

/**
 * Lacks the SDK's onAdClicked, onAdImpression.
 */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
