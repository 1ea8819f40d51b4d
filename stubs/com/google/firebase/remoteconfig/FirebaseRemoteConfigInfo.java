// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo (firebase-config is not
// served): the state that FirebaseRemoteConfig.ensureInitialized completes with.
package com.google.firebase.remoteconfig;

/**
 * Empty here; the real interface reports fetch time and status.
 */
public interface FirebaseRemoteConfigInfo {
}
