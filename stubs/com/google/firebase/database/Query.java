/*
 * Stand-in for the Firebase Realtime Database's query (see FirebaseDatabase): the data at a path,
 * or, after orderByChild(key).equalTo(value), only the children whose child key equals value.
 */
package com.google.firebase.database;

import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    private final String orderBy;
    private final String equalTo;

    Query(FirebaseDatabase database, List<String> path, String orderBy, String equalTo) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.equalTo = equalTo;
    }

    public Query orderByChild(String key) {
        return new Query(database, path, key, null);
    }

    public Query equalTo(String value) {
        return new Query(database, path, orderBy, value);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    /** Called with the current data, and again after each change to it. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(this, listener, false);
        return listener;
    }

    /** Stops calling listener for this query's data. */
    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(this, listener);
    }

    /** Called once, with the current data. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.listen(this, listener, true);
    }

    Object value() {
        Object value = database.get(path);
        if (equalTo != null && value instanceof Map) {
            Map<?, ?> children = (Map<?, ?>) value;
            children.values().removeIf(child -> !(child instanceof Map && equalTo.equals(((Map<?, ?>) child).get(orderBy))));
            return children.isEmpty() ? null : children;
        }
        return value;
    }
}
