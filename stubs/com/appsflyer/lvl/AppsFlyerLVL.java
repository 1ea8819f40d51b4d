// Stand-in for com.appsflyer.lvl.AppsFlyerLVL, the licence-check add-on that the AppsFlyer SDK
// calls while it logs an event (the add-on is not served). There is no licence server: every check
// is refused, through the listener's failure call.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {
    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception error);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("No licence server"));
    }
}
