/*
 * Opens the chip store with reward ads on, a $50 reward and a daily maximum of one video, then
 * builds the free chips screen twice from the same intent. The first build gets no ad and shows
 * the apology. After RewardedAd.fillNextLoad, the second build offers one video, pays for it and
 * then shows the countdown.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Test;
import org.robolectric.Robolectric;

import alnovio.danny.riverboatgambler.core.ads.RewardedVideoVC;
import alnovio.danny.riverboatgambler.core.store.ChipStoreVC;
import app.core.BaseApplication;

/**
 * The store's free chips button: with no video to show the player is told so; a watched video
 * pays the Remote Config amount and, at the day's maximum, the button waits with its countdown.
 */
public class RewardedVideoTest extends StoreRun {

    @Test
    public void aWatchedVideoPaysItsChipsUntilTheDaysMaximum() throws Exception {
        // The extra arguments are Remote Config keys and values, given in pairs.
        ChipStoreVC store = openStore("rewardAdsAreEnabled", "true", "rewardVideoRewardAmount", "50",
                "maxRewardVideoCount", "1");
        assertTrue(store.rewardAdButton.isEnabled());
        store.rewardAdButton.performClick();
        Intent freeChips = shadowOf(store).getNextStartedActivity();

        RewardedVideoVC noFill = Robolectric.buildActivity(RewardedVideoVC.class, freeChips).setup().get();
        // Lets the ad load finish or fail before the button text is read.
        idle(1);
        assertEquals("Sorry! Unable to load ads.\nPlease try again later.", noFill.launchButton.getText().toString());
        assertFalse(noFill.launchButton.isEnabled());
        // returnToStore is given a null view, since there is no clicked button to pass.
        noFill.returnToStore(null);

        // Only the next load gets an ad, so the second screen must be built after this call.
        RewardedAd.fillNextLoad();
        RewardedVideoVC video = Robolectric.buildActivity(RewardedVideoVC.class, freeChips).setup().get();
        idle(1);
        assertEquals("watch video - 1 remaining", video.launchButton.getText().toString());
        // The bankroll is taken just before watching, so the check covers the $50 alone, whatever
        // the bankroll was at the start.
        double bankroll = BaseApplication.getProfile().bankroll;
        video.launchButton.performClick();
        idle(1);
        assertEquals(bankroll + 50, BaseApplication.getProfile().bankroll, 0.001);
        assertFalse(video.launchButton.isEnabled());
        // With the one allowed video used, the countdown starts just under 24 hours, so its text
        // begins with 23 hrs.
        assertTrue(video.launchButton.getText().toString().startsWith("more videos in 23 hrs "));
    }
}
