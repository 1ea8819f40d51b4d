// Stand-in for com.google.android.ump.UserMessagingPlatform (the UMP SDK is not served): hands out
// the ConsentInformation stand-in. Loading a form fails where none is available; otherwise it gives
// a form that, once shown, stays open: no one answers it.
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    private static final ConsentInformation consentInformation = new ConsentInformation();

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return consentInformation;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess, OnConsentFormLoadFailureListener onFailure) {
        Handler main = new Handler(Looper.getMainLooper());
        if (!consentInformation.isConsentFormAvailable()) {
            main.post(() -> onFailure.onConsentFormLoadFailure(new FormError("No available form can be built.")));
            return;
        }
        // Show does nothing and never calls the dismissed listener, whereas the SDK's form calls
        // it when the user closes it.
        ConsentForm form = (activity, onDismissed) -> { };
        main.post(() -> onSuccess.onConsentFormLoadSuccess(form));
    }
}
