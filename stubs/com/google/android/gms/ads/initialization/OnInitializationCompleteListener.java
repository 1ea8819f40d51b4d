// Stand-in for com.google.android.gms.ads.initialization.OnInitializationCompleteListener (the
// AdMob API is not served): hears the end of MobileAds.initialize.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
