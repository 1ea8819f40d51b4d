/*
 * Clears the used ad when a full-screen ad closes or fails to show, and hands control back to the
 * screen that showed it. The activity must be a RewardedVideoVC for kind 0 and a TableActivity for
 * any other kind, since each branch casts it.
 */
package app.ads;

import android.app.Activity;

import alnovio.danny.riverboatgambler.core.ads.RewardedVideoVC;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.ConsentFlags;

import app.base.TableActivity;
import app.proto2.Prefs;

/**
 * Hears a full-screen ad close. Kind 0 is the rewarded video of RewardedVideoVC; kind 1 is the
 * interstitial a TableActivity shows in maybeShowInterstitial. An ad shows only once, so the used
 * ad is dropped whether it closed or failed to show.
 */
public final class AdDismissCallback extends FullScreenContentCallback {
    public final Activity activity;
    public final int kind;

    public AdDismissCallback(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (kind == 0) {
            // refreshAdState asks for the next video while videos remain in this period.
            RewardedVideoVC.rewardedAd = null;
            ((RewardedVideoVC) activity).refreshAdState();
        } else {
            TableActivity table = (TableActivity) activity;
            ConsentFlags.interstitialAd = null;
            // The next interstitial is requested straight away, from the same table.
            ConsentFlags.loadInterstitialAd(table);
            // The counter starts again, so the next ad comes after getAdFrequency() more calls.
            Prefs.putInt(0, "interstitialAdCounter");
            table.updateDeviceInfo("");
            table.runPendingAction();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        if (kind == 0) {
            RewardedVideoVC.rewardedAd = null;
            ((RewardedVideoVC) activity).refreshAdState();
        } else {
            // A failed show clears the interstitial but neither requests a new one nor resets
            // interstitialAdCounter, unlike a dismissal; runPendingAction still runs so the
            // waiting step goes on.
            ConsentFlags.interstitialAd = null;
            ((TableActivity) activity).runPendingAction();
        }
    }
}
