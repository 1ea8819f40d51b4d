// Stand-in for com.google.firebase.firestore.ListenerRegistration (firebase-firestore is not
// served): removes a listener again.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
