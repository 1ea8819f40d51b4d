// The app's own outlined helper: R8 merged several of the app's task listeners into one class under
// this library package name and picks the listener by kind. No library provides it; each kind is
// worked out from the task the app hands it to.
package com.vungle.ads.internal.ui;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.auth.AuthResult;

import app.events.UserEvents;

/**
 * One listener for several tasks, picked by kind. Success and failure cases are separate, so one
 * instance acts on only one side: kind 2 handles a sign-in success and kind 3 handles its failure.
 */
public final class a_2 implements OnSuccessListener, OnFailureListener {

    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 2:
                // The anonymous sign-in worked: its user goes to the waiting startup controller.
                UserEvents.dispatch(((AuthResult) result).getUser());
                return;
            case 8:
                // The hourly update check only reports; the mandatory-update gate reads Remote
                // Config.
                AppUpdateInfo info = (AppUpdateInfo) result;
                // Any other availability state, such as no update or an update already in
                // progress, logs nothing.
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    Log.i("AppUpdate", "An update of the app is available");
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onFailure(Exception e) {
        switch (kind) {
            case 3:
                // A failed anonymous sign-in still continues startup, without a user.
                Log.e("FirestorePersistentUserCache", "Anonymous sign-in failed: " + e.getMessage());
                // Dispatching null still reaches the waiting code, so startup goes on whether or
                // not sign-in worked.
                UserEvents.dispatch(null);
                return;
            case 5:
                Log.e("FirebaseResync", "Failed to clear the game's documents: " + e.getMessage());
                return;
            case 6:
                Log.e("FirebaseResync", "Failed to clear purchases: " + e.getMessage());
                return;
            default:
                // Every kind without its own case, including the success kinds 2 and 8, logs a
                // batch-write failure here.
                Log.e("FirestoreDatabase", "Batch write failed: " + e.getMessage());
        }
    }
}
