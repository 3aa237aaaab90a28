// Stand-in for Firebase Authentication (a sign-in service, not served here): the signed-in user.
package com.google.firebase.auth;

public class FirebaseUser {
    FirebaseUser() {
    }
}
