// Stand-in for Firebase Authentication (a sign-in service, not served here): the failure of a
// sign-in with a wrong password.
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends Exception {
    public FirebaseAuthInvalidCredentialsException(String code, String message) {
        super(code + ": " + message);
    }
}
