// Stand-in for Firebase Auth: the result of a successful sign-in (the app only checks that the task
// succeeded).
package com.google.firebase.auth;

public class AuthResult {

    AuthResult() {
    }
}
