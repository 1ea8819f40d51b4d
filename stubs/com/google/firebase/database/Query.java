// Stand-in for com.google.firebase.database.Query (firebase-database is not served): reads a
// location of the in-memory Realtime Database stand-in, optionally keeping only the children whose
// given child equals a value.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class Query {
    final FirebaseDatabase database;
    final String path; // "" for the root
    private final String orderChild;
    private final String equalValue;

    Query(FirebaseDatabase database, String path, String orderChild, String equalValue) {
        this.database = database;
        this.path = path;
        this.orderChild = orderChild;
        this.equalValue = equalValue;
    }

    public Query orderByChild(String child) {
        return new Query(database, path, child, equalValue);
    }

    public Query equalTo(String value) {
        return new Query(database, path, orderChild, value);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        deliver(listener);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.valueListeners.add(Map.entry(listener, this));
        deliver(listener);
        return listener;
    }

    void deliver(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot()));
    }

    @SuppressWarnings("unchecked")
    private DataSnapshot snapshot() {
        Object value;
        synchronized (database) {
            value = database.root;
            for (String key : path.isEmpty() ? new String[0] : path.split("/")) {
                value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
            }
            value = copy(value);
        }
        if (orderChild != null && value instanceof Map) {
            List<Map.Entry<String, Object>> children = new ArrayList<>(((Map<String, Object>) value).entrySet());
            if (equalValue != null) children.removeIf(child -> !Objects.equals(childValue(child), equalValue));
            children.sort((a, b) -> compare(childValue(a), childValue(b)));
            Map<String, Object> ordered = new LinkedHashMap<>();
            for (Map.Entry<String, Object> child : children) ordered.put(child.getKey(), child.getValue());
            value = ordered.isEmpty() ? null : ordered;
        }
        return new DataSnapshot(path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1), value);
    }

    private Object childValue(Map.Entry<String, Object> child) {
        return child.getValue() instanceof Map ? ((Map<?, ?>) child.getValue()).get(orderChild) : null;
    }

    // Realtime Database order: nothing, false, true, numbers, strings, then maps; ties keep key order.
    private static int compare(Object a, Object b) {
        int rank = rank(a) - rank(b);
        if (rank != 0) return rank;
        if (a instanceof Boolean) return ((Boolean) a).compareTo((Boolean) b);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        return a instanceof String ? ((String) a).compareTo((String) b) : 0;
    }

    private static int rank(Object value) {
        return value == null ? 0 : value instanceof Boolean ? 1 : value instanceof Number ? 2 : value instanceof String ? 3 : 4;
    }

    // A deep copy, so snapshots do not change with later writes. Numbers are kept as Long or Double
    // and empty maps read as nothing, as in the real database.
    static Object copy(Object value) {
        if (value instanceof Number) {
            Number number = (Number) value;
            // A whole-number Double stays a Double here; the real database hands 2.0 back as Long
            // 2.
            return number instanceof Double || number instanceof Float ? (Object) number.doubleValue() : (Object) number.longValue();
        }
        // A List is returned as is, not copied; the real database stores a list as a map keyed
        // "0", "1" and so on.
        if (!(value instanceof Map)) return value;
        // TreeMap sorts keys as strings, so "10" precedes "9"; the real database puts keys that
        // parse as 32-bit integers first, in numeric order.
        Map<String, Object> copy = new TreeMap<>();
        for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
            Object childCopy = copy(child.getValue());
            if (childCopy != null) copy.put(String.valueOf(child.getKey()), childCopy);
        }
        return copy.isEmpty() ? null : copy;
    }
}
