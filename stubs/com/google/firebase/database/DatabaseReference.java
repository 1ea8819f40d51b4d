// Stand-in for com.google.firebase.database.DatabaseReference (firebase-database is not served): a
// location of the in-memory Realtime Database stand-in.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path, null, null);
    }

    // Writes a String, number, Boolean or map of them here (null removes it), then tells the
    // listeners of every location above or below this one.
    public Task<Void> setValue(Object value) {
        synchronized (database) {
            Map<String, Object> parent = database.root;
            String[] keys = path.split("/");
            for (int i = 0; i < keys.length - 1; i++) {
                Object child = parent.get(keys[i]);
                if (!(child instanceof Map)) parent.put(keys[i], child = new TreeMap<String, Object>());
                @SuppressWarnings("unchecked") Map<String, Object> next = (Map<String, Object>) child;
                parent = next;
            }
            if (value == null) parent.remove(keys[keys.length - 1]);
            else parent.put(keys[keys.length - 1], copy(value));
        }
        // Every listener on an overlapping path is called, even when its value did not change; the
        // real SDK raises no event for an unchanged value.
        for (Map.Entry<ValueEventListener, Query> listener : database.valueListeners) {
            String other = listener.getValue().path;
            if (other.isEmpty() || path.equals(other) || path.startsWith(other + "/") || other.startsWith(path + "/")) {
                listener.getValue().deliver(listener.getKey());
            }
        }
        return Tasks.forResult(null);
    }
}
