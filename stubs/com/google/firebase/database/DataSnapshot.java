// Stand-in for com.google.firebase.database.DataSnapshot (firebase-database is not served): a copy
// of the value at one location of the in-memory Realtime Database stand-in.
package com.google.firebase.database;

import com.google.firebase.firestore.util.CustomClassMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value; // a Map for a location with children, null when nothing is there

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }

    public <T> T getValue(Class<T> valueType) {
        // This uses the Firestore mapper, which fills public fields only; the real DataSnapshot
        // also sets bean properties through setters.
        return CustomClassMapper.convertToCustomClass(value, valueType);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) children.add(new DataSnapshot((String) child.getKey(), child.getValue()));
        }
        return children;
    }
}
