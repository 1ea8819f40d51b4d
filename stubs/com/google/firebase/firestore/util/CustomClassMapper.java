// Stand-in for com.google.firebase.firestore.util.CustomClassMapper (firebase-firestore is not
// served): fills the public fields of a class with a no-argument constructor from a map of stored
// values, by field name or @PropertyName. The Realtime Database stand-in's DataSnapshot uses it too.
package com.google.firebase.firestore.util;

import com.google.firebase.firestore.PropertyName;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

public final class CustomClassMapper {
    private CustomClassMapper() {
    }

    public static <T> T convertToCustomClass(Object value, Class<T> type) {
        if (value == null || type.isInstance(value)) return type.cast(value);
        if (!(value instanceof Map)) return type.cast(convert(value, type));
        try {
            T object = type.getDeclaredConstructor().newInstance();
            for (Field field : type.getFields()) {
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) continue;
                PropertyName name = field.getAnnotation(PropertyName.class);
                String key = name != null ? name.value() : field.getName();
                Map<?, ?> fields = (Map<?, ?>) value;
                // Only numbers are converted here: a nested map is not turned into the field's
                // class as the real mapper does, and setters are never called.
                if (fields.containsKey(key)) field.set(object, convert(fields.get(key), field.getType()));
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object of " + type.getName(), e);
        }
    }

    // Stored numbers are widened to long or double; they are narrowed back to the field's type.
    private static Object convert(Object value, Class<?> type) {
        if (!(value instanceof Number)) return value;
        Number number = (Number) value;
        if (type == int.class || type == Integer.class) return number.intValue();
        if (type == long.class || type == Long.class) return number.longValue();
        if (type == double.class || type == Double.class) return number.doubleValue();
        if (type == float.class || type == Float.class) return number.floatValue();
        return value;
    }
}
