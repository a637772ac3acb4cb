// Stand-in for Firebase Auth's phone credential (firebase-auth, not served): with no sign-in service
// to check it, the verification id and code are not kept.
package com.google.firebase.auth;

public final class PhoneAuthCredential extends AuthCredential {
}
