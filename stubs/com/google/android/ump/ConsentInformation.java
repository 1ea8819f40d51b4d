// Stand-in for com.google.android.ump.ConsentInformation (the UMP SDK is not served). Without a
// consent server an update always succeeds and finds consent not required (status 1, NOT_REQUIRED)
// unless a test in this package sets statusAfterUpdate. As in UMP, a consent form is available
// where consent applies (REQUIRED or OBTAINED) and not where it does not.
// Status values as in UMP: 0 UNKNOWN, 1 NOT_REQUIRED, 2 REQUIRED, 3 OBTAINED.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {
    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    static int statusAfterUpdate = 1;

    private volatile int consentStatus = 0;

    ConsentInformation() {
    }

    // Reports on the main looper, as the real SDK does.
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters, OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        // Never calls onFailure and ignores the activity and parameters, where the SDK asks a
        // server and can fail.
        new Handler(Looper.getMainLooper()).post(() -> {
            consentStatus = statusAfterUpdate;
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public int getConsentStatus() {
        return consentStatus;
    }

    public boolean isConsentFormAvailable() {
        return consentStatus == 2 || consentStatus == 3;
    }

    public void reset() {
        consentStatus = 0;
    }
}
