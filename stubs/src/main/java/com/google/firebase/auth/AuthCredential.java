// Stand-in for Firebase Auth's credential (firebase-auth, not served).
package com.google.firebase.auth;

public abstract class AuthCredential {
}
