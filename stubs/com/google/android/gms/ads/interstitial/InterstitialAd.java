// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd (the AdMob API is not
// served). The stand-in has no ad server: every load fails with a "no fill" error, reported on the
// main looper. Only a test's own call (fillNextLoad) has the next load filled with an ad that, once
// shown, the player closes five seconds later.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.ResponseInfo;

public class InterstitialAd {
    private static boolean fillNextLoad;
    private FullScreenContentCallback callback = new FullScreenContentCallback() {};

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        adRequest.answer(loadCallback, fillNextLoad ? new InterstitialAd() : null);
        fillNextLoad = false;
    }

    /** For tests only: the next load is filled. No app code calls this, so in the app no ad loads. */
    public static void fillNextLoad() {
        fillNextLoad = true;
    }

    public ResponseInfo getResponseInfo() {
        // Always null here; the SDK returns the ad's ResponseInfo.
        return null;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> callback.onAdShowedFullScreenContent());
        // Nothing is drawn; dismissal comes 5000 ms later, whereas a real ad closes when the user
        // closes it.
        main.postDelayed(() -> callback.onAdDismissedFullScreenContent(), 5000);
    }
}
