// Stand-in for com.google.firebase.remoteconfig.ConfigUpdateListener (firebase-config is not
// served): hears realtime config updates.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListener {
    void onUpdate(ConfigUpdate configUpdate);

    void onError(FirebaseRemoteConfigException error);
}
