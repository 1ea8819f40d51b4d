// Stand-in for com.google.firebase.firestore.FirebaseFirestore (firebase-firestore is not served).
// There is no Firestore server: documents live in this process, in a map from document path
// ("collection/id/collection/id") to the document's fields, and every Task completes at once.
package com.google.firebase.firestore;

import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static final FirebaseFirestore instance = new FirebaseFirestore();

    /** Guarded by itself. */
    final Map<String, Map<String, Object>> documents = new TreeMap<>();

    public static FirebaseFirestore getInstance() {
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    public WriteBatch batch() {
        return new WriteBatch(this);
    }
}
