// Stand-in for Firebase Auth's sign-in result (firebase-auth, not served).
package com.google.firebase.auth;

public interface AuthResult {
}
