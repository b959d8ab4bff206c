/*
 * Stand-in for the Firebase Realtime Database's snapshot (see FirebaseDatabase): the data at a
 * reference at one moment.
 */
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public DataSnapshot child(String path) {
        DatabaseReference child = ref.child(path);
        Object node = value;
        for (String key : child.path.subList(ref.path.size(), child.path.size())) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return new DataSnapshot(child, node);
    }

    /** The children in the order of their keys. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object key : ((Map<?, ?>) value).keySet()) {
                children.add(child((String) key));
            }
        }
        return children;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    /** The data as type: a number converted to it, or a bean whose fields are set from the children. */
    public <T> T getValue(Class<T> type) {
        @SuppressWarnings("unchecked")
        T converted = (T) convert(value, type);
        return converted;
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == null) {
            return null;
        }
        if (type == int.class || type == Integer.class) {
            // There is no range check here: a Long or Double beyond int range wraps through
            // intValue, where Firebase throws a DatabaseException.
            return ((Number) value).intValue();
        }
        if (type == long.class || type == Long.class) {
            return ((Number) value).longValue();
        }
        if (type == double.class || type == Double.class) {
            return ((Number) value).doubleValue();
        }
        if (type.isPrimitive() || type.isInstance(value)) {
            return value;
        }
        if (!(value instanceof Map)) {
            throw new DatabaseException("Can't convert " + value + " to " + type.getName(), null);
        }
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object bean = constructor.newInstance();
            for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
                for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
                    try {
                        // Fields are set directly, private ones too, and keys with no field are
                        // skipped silently. Firebase maps through public setters and public fields
                        // and logs unmatched keys.
                        Field field = c.getDeclaredField((String) child.getKey());
                        field.setAccessible(true);
                        field.set(bean, convert(child.getValue(), field.getType()));
                        break;
                    } catch (NoSuchFieldException e) {
                        // look in the superclass
                    }
                }
            }
            return bean;
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            throw new DatabaseException("Can't convert to " + type.getName(), e);
        }
    }
}
