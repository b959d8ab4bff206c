/*
 * Stand-in for Firebase Authentication's extra sign-in details (see FirebaseAuth): whether the
 * sign-in made a new user.
 */
package com.google.firebase.auth;

public class AdditionalUserInfo {
    private final boolean newUser;

    AdditionalUserInfo(boolean newUser) {
        this.newUser = newUser;
    }

    public boolean isNewUser() {
        return newUser;
    }
}
