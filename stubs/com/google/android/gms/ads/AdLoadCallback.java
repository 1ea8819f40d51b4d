// Stand-in for com.google.android.gms.ads.AdLoadCallback (the AdMob API is not served): hears how
// an ad load ended.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
