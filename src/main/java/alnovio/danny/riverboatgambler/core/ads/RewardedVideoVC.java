/*
 * Offers rewarded videos in exchange for chips. The amount per video and the daily cap come from
 * Remote Config with fallbacks. refreshAdState counts recent views and then loads an ad, enables
 * the button or shows a countdown, while loadAd requests a RewardedAd through RewardedAdCallback.
 * The loaded ad lives in the static rewardedAd field, so it is shared across instances of this
 * screen, and launchAd shows it. The launch button doubles as the status line: setStatusMessage
 * writes both its text and colour.
 */
package alnovio.danny.riverboatgambler.core.ads;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;

import alnovio.danny.riverboatgambler.R;

import com.bumptech.glide.f;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import store.PurchaseStore;

import app.core.AppConfig;
import app.core.BaseApplication;

import callbacks.ConsumeListener;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;

import ads.ConsentFlags;
import app.ads.AdDismissCallback;
import ads.RewardedAdCallback;

import app.base.FontScaleActivity;
import app.base.TableActivity;

import entities.WatchedVideo;

import data.tables.DataTable;

import app.display.DatabaseHelper;

import text.Strings;

import logging.Logger2;

import app.anim.ActivityExtras;

/**
 * Lets the player watch rewarded videos in exchange for free chips.
 */
public class RewardedVideoVC extends FontScaleActivity {

    public static RewardedAd rewardedAd;
    public Button launchButton;
    public TextView adProviderName;

    public Boolean requestPending = false;

    public int viewCount = 0;
    /**
     * Starts a day in the past so it does not block the first load; loadAd and refreshAdState
     * refuse ads while this time lies in the future.
     */
    public LocalDateTime nextAdTime = LocalDateTime.now().minusDays(1);

    public static int getMaxRewardVideoCount() {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Remote Config returns 0 for a key with no value, so that case and any negative value
        // fall back to a cap of 40 videos.
        int numberOfVideosViewed = (int) firebaseRemoteConfig.getLong("maxRewardVideoCount");
        if (numberOfVideosViewed <= 0) {
            numberOfVideosViewed = 40;
        }
        return numberOfVideosViewed;
    }

    public static double getRewardVideoAmount() {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        double videoRewardAmount = (double) firebaseRemoteConfig.getDouble("rewardVideoRewardAmount");
        // Zero or negative values, including the 0.0 of an unset key, fall back to 25 chips per
        // video.
        if (videoRewardAmount <= 0.0) {
            videoRewardAmount = 25.0;
        }
        return videoRewardAmount;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TableActivity.applyFullScreen(this);
        ActivityExtras.overrideTransition(this, 0, R.anim.flip_horizontal, 0);
        ActivityExtras.overrideTransition(this, 1, 0, R.anim.fade_out);
        setContentView(R.layout.view_rewarded_video);

        TextView freeChipsDescription = findViewById(R.id.freeChipsDescriptions);
        // With the fallbacks, 25 and 40 give a total of $1000; %.0f rounds the amounts to whole
        // dollars.
        String updatedDescription = String.format("You will earn $%.0f in reward chips for each video that you view. You are able to view up to %d videos in a 24 hour period. That is $%.0f in free chips!!!\n\nTap below to watch a video.", getRewardVideoAmount(), getMaxRewardVideoCount(), getRewardVideoAmount() * getMaxRewardVideoCount());
        freeChipsDescription.setText(updatedDescription);

        launchButton = findViewById(R.id.launchAdButton);

        adProviderName = findViewById(R.id.adProviderName);
        adProviderName.setVisibility(View.INVISIBLE);

        launchButton.setEnabled(false);
        refreshAdState();

        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, new ConsumeListener(true, 1));
    }

    /**
     * When localRequestToken is true the requesting message is not shown; refreshAdState always
     * passes false.
     */
    public final void loadAd(boolean localRequestToken) {
        launchButton.setEnabled(false);
        // Same gate as refreshAdState, but this path blanks the button text in yellow instead of
        // showing the apology.
        if (!BaseApplication.adTracker.connected || this.nextAdTime.isAfter(LocalDateTime.now())) {
            this.setStatusMessage(R.color.yellow, "");
            return;
        }

        if (!localRequestToken) {
            setStatusMessage(R.color.white, "requesting a video...");
        }

        // An ad that is already loaded is not replaced; refreshAdState runs instead and can enable
        // the button. refreshAdState calls back here only when rewardedAd is null, so the two
        // methods cannot loop.
        if (rewardedAd != null) {
            refreshAdState();
            return;
        }

        AdRequest adRequest = ConsentFlags.buildAdRequest(RewardedVideoVC.this);

        String adUnitId = "";
        if (AppConfig.amazonStore) {
            adUnitId = "ca-app-pub-0000000000000000/0000000001";
        } else {
            adUnitId = "ca-app-pub-0000000000000000/0000000002";
        }

        RewardedAd.load(this, adUnitId, adRequest, new RewardedAdCallback(this));
    }


    public final void refreshAdState() {
        // The returned count is taken as the number of videos watched in the current period.
        int watchedRewardVideoCount = DataTable.deleteOldWatchedVideos();

        // Example: with a cap of 40 and 38 recorded views, 2 remain and the button can offer two
        // more videos.
        int remainingVideosInThisTimePeriod = getMaxRewardVideoCount() - watchedRewardVideoCount;

        String tempTxt = "";
        launchButton.setEnabled(false);
        int textColorId;
        if (!BaseApplication.adTracker.connected || this.nextAdTime.isAfter(LocalDateTime.now())) {
            tempTxt = "Sorry! Unable to load ads.\nPlease try again later.";
            textColorId = R.color.yellow;
            this.setStatusMessage(textColorId, tempTxt);
            return;
        }

        // Default text that stays if a load is started below, or if the countdown has already run
        // out.
        tempTxt = "requesting a video...";

        if (remainingVideosInThisTimePeriod > 0) {
            if (rewardedAd == null) {
                loadAd(false);
            } else {
                tempTxt = Strings.surroundInt(remainingVideosInThisTimePeriod, "watch video - ", " remaining");
                launchButton.setEnabled(true);
            }
            textColorId = R.color.riverboatGold;
        } else {

            // Cap reached: the rows of rewarded_videos are read to find when the next slot frees
            // up.
            SQLiteDatabase db = DatabaseHelper.getInstance().getDatabase();

            String query = "SELECT id, watchedVideoDateTime FROM rewarded_videos";
            Cursor rewardedVideosSelectCursor = db.rawQuery(query, null);

            ArrayList<WatchedVideo> selectedVideos = new ArrayList<>();

            rewardedVideosSelectCursor.moveToFirst();

            // read each watched video row from the cursor
            while (!rewardedVideosSelectCursor.isAfterLast()) {

                WatchedVideo cardFromId = new WatchedVideo();

                cardFromId.id = PurchaseStore.readInt(rewardedVideosSelectCursor, "id");

                int videoWatchDateTimeIndex = PurchaseStore.columnIndex(rewardedVideosSelectCursor, "watchedVideoDateTime");
                String videoWatchDateTimeString = rewardedVideosSelectCursor.getString(videoWatchDateTimeIndex);

                // The stored text is passed through f.d and the result kept as the row's watch
                // time.
                cardFromId.watchedDateTime = f.d(videoWatchDateTimeString);

                selectedVideos.add(cardFromId);

                rewardedVideosSelectCursor.moveToNext();
            }
            rewardedVideosSelectCursor.close();
            DatabaseHelper.getInstance().closeDatabase();


            // Sorted by WatchedVideo's own ordering; the first element's time plus 24 hours marks
            // the end of the countdown.
            Collections.sort(selectedVideos);

            WatchedVideo nextVideo = selectedVideos.get(0);

            LocalDateTime nextVideoTime = nextVideo.watchedDateTime.plusHours(24);

            long minutes = LocalDateTime.now().until(nextVideoTime, ChronoUnit.MINUTES);

            // Example: 135 minutes left gives hours 2 and minutes 15, which takes the hrs branch;
            // 75 minutes gives 1 and 15 and takes the 1 hr branch.
            long hours = (minutes / 60);
            minutes = (minutes - (hours * 60));

            String header = "more videos in ";

            if (hours == 1) {
                header += "1 hr ";
                tempTxt = com.google.android.gms.internal.vision.a_2.g(minutes, header, " mins");
            } else if (hours > 1) {
                header = Strings.surroundLong(hours, header, " hrs ");
                tempTxt = Strings.appendLong(header, minutes, " mins");
            } else if (minutes == 1) {
                tempTxt = header + "1 minute";
            } else if (minutes > 0) {
                tempTxt = com.google.android.gms.internal.vision.a_2.g(minutes, header, " minutes");
            } else if (rewardedAd == null) {
                loadAd(false);
            }
            textColorId = R.color.cyan;
        }
        this.setStatusMessage(textColorId, tempTxt);
    }

    public final void setStatusMessage(int textColorId, String tempTxt) {
        launchButton.setText(tempTxt);
        launchButton.setTextColor(getResources().getColor(textColorId, null));
    }

    public void launchAd(View view) {
        // Disabled before showing so a second tap cannot start the same ad twice.
        this.launchButton.setEnabled(false);
        if (rewardedAd != null) {

            // The network name is logged and displayed only when showAdProvider is set; the launch
            // screen loads that flag from Prefs.
            if (!ConsentFlags.showAdProvider) {
                adProviderName.setVisibility(View.INVISIBLE);
            } else {
                ResponseInfo responseInfo = rewardedAd.getResponseInfo();
                String network = ConsentFlags.getAdNetworkName(responseInfo);
                String logMsg = Strings.join("Showing reward ad from ", network);
                ArrayList logMessages = Logger2.messages;
                Log.i(" RewardAd", logMsg);
                adProviderName.setText("Last Ad: " + network);
                adProviderName.setVisibility(View.VISIBLE);
            }

            // The dismissal callback is attached before show, so it is in place for the whole time
            // the ad is on screen.
            rewardedAd.setFullScreenContentCallback(new AdDismissCallback(this, 0));
            rewardedAd.show(this, new com.google.firebase.remoteconfig.internal.b_2(this, 6));
            return;
        }
        // No ad is held: refreshAdState resets the button text and starts a new load if views
        // remain.
        refreshAdState();
    }

    public void returnToStore(View view) {
        finish();
    }



}
