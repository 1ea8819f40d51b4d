/*
 * Receives the outcome of one rewarded video load for a given RewardedVideoVC and writes it into
 * that screen's static rewardedAd field. The field therefore reflects the latest load: the loaded
 * ad on success, null on failure. Both paths then update the screen.
 */
package ads;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.ads.RewardedVideoVC;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Hears how the rewarded video load of RewardedVideoVC ended. A loaded video is kept in
 * RewardedVideoVC.rewardedAd and offered on the launch button. When none loads the screen says so,
 * and closes if rewarded ads are off altogether (com.google.firebase.firestore.core.f kind 21).
 */
public final class RewardedAdCallback extends RewardedAdLoadCallback {
    public final RewardedVideoVC activity;

    public RewardedAdCallback(RewardedVideoVC activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        // Stored before refreshAdState runs, because the refresh decides from this field whether a
        // video is ready.
        RewardedVideoVC.rewardedAd = ad;
        activity.refreshAdState();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // refreshAdState is not called here: with no video it would ask for one again at once.
        RewardedVideoVC.rewardedAd = null;
        activity.setStatusMessage(R.color.yellow, "Sorry! Unable to load ads.\nPlease try again later.");
        activity.runOnUiThread(new com.google.firebase.firestore.core.f(this, 21));
    }
}
