// Stand-in for com.google.firebase.auth.AuthResult (firebase-auth is not served): the result of a
// sign-in, holding the user it signed in.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
