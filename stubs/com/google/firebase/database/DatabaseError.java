/*
 * Stand-in for the Firebase Realtime Database's error (see FirebaseDatabase). The in-memory tree
 * cancels no listener, so none is made.
 */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message, null);
    }
}
