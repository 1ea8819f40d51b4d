// Stand-in for com.google.firebase.database.FirebaseDatabase (firebase-database is not served).
// There is no Realtime Database server: the data is one tree of maps kept in this process, and, as
// in the real SDK, listeners are called on the main looper, once at first and again after a change.
package com.google.firebase.database;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    /** Guarded by this. Child keys map to nested maps or to String, Long, Double and Boolean leaves. */
    final Map<String, Object> root = new TreeMap<>();
    /** Each registration of a value listener with the query it listens to. */
    final List<Map.Entry<ValueEventListener, Query>> valueListeners = new CopyOnWriteArrayList<>();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        // Only outer slashes are trimmed; the real SDK rejects paths holding . # $ [ or ].
        return new DatabaseReference(this, path.replaceAll("^/+|/+$", ""));
    }
}
