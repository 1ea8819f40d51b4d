// The app's own outlined helper: R8 merged two of the app's screen callbacks into one class under
// this library package name and picks the callback by kind. No library provides it; each kind is
// worked out from the screen that creates it.
package com.google.firebase.remoteconfig.internal;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import alnovio.danny.riverboatgambler.core.ads.RewardedVideoVC;
import alnovio.danny.riverboatgambler.core.diagnostics.rbg.DebugConsoleVC;

import app.core.BaseApplication;
import app.core.CreditTracker;

import data.tables.DataTable;

import debug.DebugConsoleAction;

/**
 * One object answering two callback types, where each method treats owner on its own terms. A kind
 * 6 instance belongs only to the reward listener. A kind 11 instance belongs only to the activity
 * result, and its owner must be a DebugConsoleVC.
 */
public final class b_2 implements OnUserEarnedRewardListener, ActivityResultCallback {

    public final Object owner;
    public final int kind;

    public b_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /** Kind 6: the rewarded video was watched, so it is counted and its chips are paid. */
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // The reward is counted in the table and in the profile, then paid; the amount paid comes
        // from getRewardVideoAmount, and the reward item is never read.
        DataTable.recordWatchedVideo();
        BaseApplication.getProfile().rewardVideosWatched++;
        CreditTracker.addWinnings(RewardedVideoVC.getRewardVideoAmount());
    }

    /** Kind 11: the player message screen closed, so the debug console's message cycle goes on. */
    @Override
    public void onActivityResult(Object result) {
        // The result value is never read, so any return from the screen resumes the cycle.
        DebugConsoleVC console = (DebugConsoleVC) owner;
        DebugConsoleAction next = console.pendingMessageCallback;
        if (next != null) {
            next.run();
            // Cleared after it runs, so a later result cannot run it again.
            console.pendingMessageCallback = null;
        }
    }
}
