/*
 * Shows the interstitial ad held in AdManager as a full-screen activity and reports the outcome
 * through setResult: RESULT_OK with the ad provider's name after the ad is dismissed, or
 * RESULT_CANCELED when no ad is loaded, the ad fails to show, or showing throws. Each path
 * finishes the activity and either clears the shared interstitial or starts loading the next one.
 */
package alnovio.danny.riverboatgambler.core.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import common.LayoutIds;
import common.AppBase;
import common.UserPrefs;

import ads.AdManager;

public class InterstitialAdVC extends AppCompatActivity {

    // VC Events

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.ad_layout);

        // Any exception while setting up or showing the ad ends the screen as cancelled instead of
        // leaving an empty ad layout open.
        try {
            showInterstitialAd();
        }
        catch (Exception ex) {
            // Bail if something goes wrong with the Ad
            Intent resultIntent = new Intent();
            setResult(Activity.RESULT_CANCELED, resultIntent);
            finish();
        }
    }

    protected void showInterstitialAd () {
        if (AdManager.interstitialAd != null) {
            InterstitialAdVC activity = this;
            AdManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    finishWithAdResult(true);

                    // Analytics event
                    String platform = "ANDROID";
                    String userId = UserPrefs.getUserId();
                    Bundle bundle = new Bundle();
                    bundle.putString("Platform", platform);
                    bundle.putString("UserID", userId);
                    AppBase.logAnalyticsEvent("WatchedInterstitialVideo", bundle);

                    // Cleared only after finishWithAdResult(true), which reads this ad's response
                    // info for the provider name; clearing it earlier would leave nothing to read.
                    AdManager.interstitialAd = null;

                    // Attempt to preload the next Ad
                    AdManager.loadInterstitialAd(activity);
                    AdManager.onInterstitialDismissed();
                    finish();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when fullscreen content failed to show.
                    finishWithAdResult(false);

                    // The failed ad is dropped so it is not shown again; unlike the dismissed
                    // path, no new load is started here.
                    AdManager.interstitialAd = null;
                    finish();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                }
            });
            AdManager.interstitialAd.show(this);
        } else {
            // Preload the next Ad
            AdManager.loadInterstitialAd(this);
            // No ad is ready, so a load is started for next time and the caller gets
            // RESULT_CANCELED at once.
            Intent resultIntent = new Intent();
            setResult(Activity.RESULT_CANCELED, resultIntent);
            finish();
        }
    }

    /**
     * Sets the result without finishing. When didSucceess is true, AdManager.interstitialAd must
     * still be set, because its response info supplies the text after "Last Ad: "; false gives the
     * fixed text "ad failed to show".
     */
    void finishWithAdResult(boolean didSucceess) {
        Intent resultIntent = new Intent();
        String value = didSucceess ? String.format("Last Ad: %s", AdManager.getAdProviderName(AdManager.interstitialAd.getResponseInfo())) : "ad failed to show";
        resultIntent.putExtra("adProviderName", value);
        setResult(didSucceess ? Activity.RESULT_OK : Activity.RESULT_CANCELED, resultIntent);
    }

    // The back button is ignored while the ad is showing
    @Override
    public void onBackPressed() {}
}
