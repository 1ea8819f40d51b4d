// Stand-in for com.google.firebase.firestore.WriteBatch (firebase-firestore is not served): deletes
// gathered and then applied together to the in-memory FirebaseFirestore stand-in.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class WriteBatch {
    private final FirebaseFirestore firestore;
    private final List<DocumentReference> deletes = new ArrayList<>();

    WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    /**
     * Only deletes are batched here; the real WriteBatch also takes set and update.
     */
    public WriteBatch delete(DocumentReference document) {
        deletes.add(document);
        return this;
    }

    public Task<Void> commit() {
        synchronized (firestore.documents) {
            for (DocumentReference document : deletes) firestore.documents.remove(document.path);
        }
        return Tasks.forResult(null);
    }
}
