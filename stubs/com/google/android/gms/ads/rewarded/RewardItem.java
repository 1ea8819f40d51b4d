// Stand-in for com.google.android.gms.ads.rewarded.RewardItem (the AdMob API is not served): the
// reward of a watched rewarded ad.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
