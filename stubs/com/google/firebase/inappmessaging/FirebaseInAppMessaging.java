// Stand-in for com.google.firebase.inappmessaging.FirebaseInAppMessaging. The real client only shows
// campaigns fetched from its vendor's servers; with none fetched, a triggered event shows nothing and
// is only logged.
package com.google.firebase.inappmessaging;

import android.util.Log;

public class FirebaseInAppMessaging {
    private static final FirebaseInAppMessaging instance = new FirebaseInAppMessaging();

    public static FirebaseInAppMessaging getInstance() {
        return instance;
    }

    public void triggerEvent(String eventName) {
        Log.d("FIAM.Headless", "No campaign for triggered event: " + eventName);
    }
}
