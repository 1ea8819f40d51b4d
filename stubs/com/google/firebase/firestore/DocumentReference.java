// Stand-in for com.google.firebase.firestore.DocumentReference (firebase-firestore is not served):
// reads and writes one document of the in-memory FirebaseFirestore stand-in.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    final FirebaseFirestore firestore;
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    // Replaces the whole document, creating it when missing.
    public Task<Void> set(Map<String, Object> data) {
        synchronized (firestore.documents) {
            // Values are stored unconverted, so an Integer reads back as Integer; the real SDK
            // reads it back as Long.
            firestore.documents.put(path, new HashMap<>(data));
        }
        return Tasks.forResult(null);
    }

    // Changes only the given fields; fails when the document does not exist, as the real one does.
    public Task<Void> update(Map<String, Object> data) {
        synchronized (firestore.documents) {
            Map<String, Object> fields = firestore.documents.get(path);
            if (fields == null) {
                return Tasks.forException(new FirebaseFirestoreException("No document to update: " + path, FirebaseFirestoreException.Code.NOT_FOUND));
            }
            // Dotted keys stay literal here; the real update reads "a.b" as a nested field path.
            fields.putAll(data);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        synchronized (firestore.documents) {
            firestore.documents.remove(path);
        }
        return Tasks.forResult(null);
    }
}
