// Stand-in for com.google.android.ump.ConsentForm (the UMP SDK is not served): a consent form to
// show. The stand-in has no consent server, so no form is ever built.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    void show(Activity activity, OnConsentFormDismissedListener listener);
}
