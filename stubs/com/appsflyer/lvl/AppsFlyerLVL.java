// Stand-in for AppsFlyer's licence verification add-on (com.appsflyer.lvl, not served), which the
// served AppsFlyer SDK links against when it logs an event: on Android a missing add-on is skipped,
// the JVM needs its types to load the SDK's event code. There is no licence server: every check is
// refused through the listener's failure call.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {

    /** What hears the outcome of a licence check. */
    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception failure);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        // Fails at once on the caller's thread, unlike the real asynchronous check.
        listener.onLvlFailure(new Exception("No licence server is reachable."));
    }
}
