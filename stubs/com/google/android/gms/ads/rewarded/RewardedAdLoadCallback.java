// Stand-in for com.google.android.gms.ads.rewarded.RewardedAdLoadCallback (the AdMob API is not
// served): hears how a rewarded ad load ended.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
