// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (the AdMob API is not
// served): the result of MobileAds.initialize.
package com.google.android.gms.ads.initialization;

/**
 * Lacks getAdapterStatusMap.
 */
public interface InitializationStatus {
}
