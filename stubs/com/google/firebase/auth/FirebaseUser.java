// Stand-in for com.google.firebase.auth.FirebaseUser (firebase-auth is not served): the signed-in
// user of the FirebaseAuth stand-in, identified by its generated id.
package com.google.firebase.auth;

/**
 * Offers only getUid, unlike Firebase's.
 */
public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
