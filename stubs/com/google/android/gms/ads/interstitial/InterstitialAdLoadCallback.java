// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback (the AdMob API is
// not served): hears how an interstitial ad load ended.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
