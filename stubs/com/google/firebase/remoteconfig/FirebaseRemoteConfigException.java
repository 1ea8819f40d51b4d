// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigException (firebase-config is
// not served): a Remote Config error with its code.
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

public class FirebaseRemoteConfigException extends FirebaseException {
    /**
     * Only UNKNOWN exists here; the real enum holds more codes.
     */
    public enum Code { UNKNOWN }

    private final Code code;

    public FirebaseRemoteConfigException(String message, Code code) {
        super(message);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}
