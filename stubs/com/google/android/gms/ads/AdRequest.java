// Stand-in for com.google.android.gms.ads.AdRequest (the AdMob API is not served): a request for
// an ad. The stand-in has no ad server, so every request ends in ERROR_CODE_NO_FILL, unless a
// test's own call filled the next load (RewardedAd.fillNextLoad, InterstitialAd.fillNextLoad).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    private AdRequest() {
    }

    /** Answers the load on the main looper: with the ad a test filled, otherwise no fill. */
    public <AdT> void answer(AdLoadCallback<AdT> loadCallback, AdT filledAd) {
        Handler main = new Handler(Looper.getMainLooper());
        if (filledAd != null) {
            main.post(() -> loadCallback.onAdLoaded(filledAd));
        } else {
            // Unfilled loads always fail with code 3 here; the real SDK asks an ad server.
            main.post(() -> loadCallback.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL, "No fill.")));
        }
    }
}
