// Stand-in for com.google.firebase.firestore.Query (firebase-firestore is not served): equality
// filters and one ordering over a collection of the in-memory FirebaseFirestore stand-in.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<Object[]> equalityFilters; // {field, value}
    private final String orderField;
    private final Direction direction;

    Query(FirebaseFirestore firestore, String collectionPath, List<Object[]> equalityFilters, String orderField, Direction direction) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.equalityFilters = equalityFilters;
        this.orderField = orderField;
        this.direction = direction;
    }

    public Query whereEqualTo(String field, Object value) {
        List<Object[]> filters = new ArrayList<>(equalityFilters);
        filters.add(new Object[]{field, value});
        return new Query(firestore, collectionPath, filters, orderField, direction);
    }

    public Query orderBy(String field, Direction direction) {
        return new Query(firestore, collectionPath, equalityFilters, field, direction);
    }

    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> results = new ArrayList<>();
        synchronized (firestore.documents) {
            for (Map.Entry<String, Map<String, Object>> document : firestore.documents.entrySet()) {
                String path = document.getKey();
                if (path.lastIndexOf('/') == collectionPath.length() && path.startsWith(collectionPath + "/") && matches(document.getValue())) {
                    results.add(new QueryDocumentSnapshot(new DocumentReference(firestore, path), new HashMap<>(document.getValue())));
                }
            }
        }
        if (orderField != null) {
            // As in Firestore, documents without the ordering field are left out.
            results.removeIf(snapshot -> !(snapshot.get(orderField) instanceof Comparable));
            results.sort((a, b) -> {
                // Mixed types, even a Long against a Double, throw ClassCastException here;
                // Firestore compares numbers by value and other types by type order.
                @SuppressWarnings("unchecked") int order = ((Comparable<Object>) a.get(orderField)).compareTo(b.get(orderField));
                return direction == Direction.DESCENDING ? -order : order;
            });
        }
        return Tasks.forResult(new QuerySnapshot(results));
    }

    private boolean matches(Map<String, Object> fields) {
        for (Object[] filter : equalityFilters) {
            Object actual = fields.get((String) filter[0]);
            boolean equal = actual instanceof Number && filter[1] instanceof Number
                    ? ((Number) actual).doubleValue() == ((Number) filter[1]).doubleValue()
                    : fields.containsKey((String) filter[0]) && Objects.equals(actual, filter[1]);
            if (!equal) return false;
        }
        return true;
    }
}
