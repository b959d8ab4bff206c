/*
 * Stand-in for Firebase Authentication's sign-in result (see FirebaseAuth); the signed-in user is
 * FirebaseAuth.getCurrentUser().
 */
package com.google.firebase.auth;

public class AuthResult {
    private final AdditionalUserInfo additionalUserInfo;

    AuthResult(AdditionalUserInfo additionalUserInfo) {
        this.additionalUserInfo = additionalUserInfo;
    }

    public AdditionalUserInfo getAdditionalUserInfo() {
        return additionalUserInfo;
    }
}
