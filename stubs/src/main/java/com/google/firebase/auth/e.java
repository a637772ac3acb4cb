// Stand-in for FirebaseAuthInvalidCredentialsException under its shrunk name (firebase-auth, not
// served): a wrong verification code.
package com.google.firebase.auth;

public class e extends com.google.firebase.FirebaseException {
    public e(String message) {
        super(message);
    }
}
