// Stand-in for com.google.android.gms.ads.rewarded.RewardedAd (the AdMob API is not served). The
// stand-in has no ad server: every load fails with a "no fill" error, reported on the main looper.
// Only a test's own call (fillNextLoad) has the next load filled with a video that, once shown,
// is watched to its end and grants its reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;

public abstract class RewardedAd {
    private static boolean fillNextLoad;

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        adRequest.answer(loadCallback, fillNextLoad ? new WatchedVideo() : null);
        fillNextLoad = false;
    }

    /**
     * For tests only: the next load is filled. No app code calls this, so in the app no video
     * loads.
     */
    public static void fillNextLoad() {
        fillNextLoad = true;
    }

    public abstract ResponseInfo getResponseInfo();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);

    /** A filled video: shown, watched to its end (its reward earned), then closed. */
    private static final class WatchedVideo extends RewardedAd {
        private FullScreenContentCallback callback = new FullScreenContentCallback() {};

        @Override
        public ResponseInfo getResponseInfo() {
            // Always null, unlike the SDK's ResponseInfo.
            return null;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity, OnUserEarnedRewardListener listener) {
            // Shows, rewards and closes in one posted task with nothing played; a real video
            // rewards only once watched.
            new Handler(Looper.getMainLooper()).post(() -> {
                callback.onAdShowedFullScreenContent();
                // A fixed reward of 1 of type reward, where the SDK gives the ad unit's configured
                // reward.
                listener.onUserEarnedReward(new RewardItem() {
                    public int getAmount() {
                        return 1;
                    }

                    public String getType() {
                        return "reward";
                    }
                });
                callback.onAdDismissedFullScreenContent();
            });
        }
    }
}
