/*
 * Stand-in for the Firebase Realtime Database's reference (see FirebaseDatabase): a path in the
 * in-memory tree, to read, write and listen to.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null, null);
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                childPath.add(key);
            }
        }
        return new DatabaseReference(database, childPath);
    }

    /** A new child whose key is unique and later in order than every key pushed before it. */
    public DatabaseReference push() {
        return child(database.pushId());
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** Stores value here, replacing what was here; null deletes. */
    public void setValue(Object value) {
        database.set(path, value);
    }

    public void removeValue() {
        setValue(null);
    }
}
