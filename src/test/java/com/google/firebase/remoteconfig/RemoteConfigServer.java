/*
 * Puts the value straight into the defaults of the shared FirebaseRemoteConfig.getInstance()
 * object; no fetch or activation takes place.
 */
package com.google.firebase.remoteconfig;

/** What the Remote Config server, which the stand-in lacks, serves to this player's device. */
public final class RemoteConfigServer {

    /** The server serves the value for the key, as a fetch that was activated would. */
    public static void serves(String key, String value) {
        FirebaseRemoteConfig.getInstance().defaults.put(key, value);
    }
}
