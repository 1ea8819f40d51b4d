// Stand-in for com.google.android.gms.ads.OnUserEarnedRewardListener (the AdMob API is not served):
// hears the reward of a watched rewarded ad.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
