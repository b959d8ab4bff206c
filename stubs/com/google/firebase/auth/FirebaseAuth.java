/*
 * Stand-in for Firebase Authentication, which is not served here: anonymous sign-in only, kept in
 * the app's process. Each sign-in makes a new user with a fresh, unique uid.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public Task<AuthResult> signInAnonymously() {
        currentUser = new FirebaseUser(UUID.randomUUID().toString());
        return Tasks.forResult(new AuthResult(new AdditionalUserInfo(true)));
    }

    /** The user of the last sign-in, or null before any. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }
}
