// Stand-in for com.google.android.gms.ads.MobileAds (the AdMob API is not served). There is no ad
// server and no mediation adapter to start, so initialization completes at once (reported on the
// main looper, as the real SDK does).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static volatile boolean appMuted;

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The context goes unused and nothing starts, unlike the SDK, which initializes its
        // adapters first.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus() {}));
    }

    public static void setAppMuted(boolean muted) {
        appMuted = muted;
    }
}
