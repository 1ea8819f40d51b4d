// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics. The real client only sends crash
// reports to its vendor's servers; this one keeps the keys, user id and log lines of this run and
// writes recorded exceptions to the log. It installs no crash handler, so it has no previous crash.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    private final Map<String, String> customKeys = new ConcurrentHashMap<>();
    private final List<String> logLines = new ArrayList<>();
    private volatile String userId;
    private volatile boolean collectionEnabled = true;

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void setCustomKey(String key, String value) {
        customKeys.put(key, value == null ? "" : value);
    }

    public void setUserId(String identifier) {
        userId = identifier;
    }

    // Like the real log, only the latest lines are kept.
    public synchronized void log(String message) {
        // Capped at 64 lines, whereas Crashlytics keeps its latest 64 KB of log.
        if (logLines.size() == 64) logLines.remove(0);
        logLines.add(message);
    }

    public synchronized void recordException(Throwable throwable) {
        if (collectionEnabled) Log.w("FirebaseCrashlytics", "Non-fatal for user " + userId + ", keys " + customKeys + ", log " + logLines, throwable);
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        // Held in memory only, whereas Crashlytics persists this choice across launches.
        collectionEnabled = enabled;
    }

    public boolean didCrashOnPreviousExecution() {
        return false;
    }
}
