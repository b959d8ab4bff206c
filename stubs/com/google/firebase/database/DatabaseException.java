/*
 * Stand-in for the Firebase Realtime Database's exception (see FirebaseDatabase): a value that
 * can't be stored or read as the asked type.
 */
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
