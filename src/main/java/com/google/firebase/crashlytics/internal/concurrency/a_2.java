// The app's own outlined helper: R8 placed this failure listener of the app's launch sequence under
// this library package name. No library provides it; the behaviour is worked out from the app's
// call sites (the update-info task and the consent form load).
package com.google.firebase.crashlytics.internal.concurrency;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * A failure never halts the launch: it is logged and the next step runs.
 */
public final class a_2 implements OnFailureListener, UserMessagingPlatform.OnConsentFormLoadFailureListener {

    /**
     * Must not be null, since both handlers run it with no check.
     */
    public final Runnable next;

    public a_2(Runnable next) {
        this.next = next;
    }

    @Override
    public void onFailure(Exception e) {
        // The failure goes only to the log and the exception is not rethrown, so the task's
        // failure stops here.
        Log.w("Initialization", "Step failed: " + e.getMessage());
        next.run();
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        Log.w("GDPR", "Consent form failed to load: " + formError.getMessage());
        // next runs on the listener's calling thread right after logging, so the following launch
        // step starts from there.
        next.run();
    }
}
