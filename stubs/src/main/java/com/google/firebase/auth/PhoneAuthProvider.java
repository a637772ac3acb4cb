// Stand-in for Firebase Auth's phone provider (firebase-auth, not served; a sign-in service): sends
// no SMS. A verification is only recorded on its FirebaseAuth, where a test can answer it.
package com.google.firebase.auth;

public final class PhoneAuthProvider {
    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        options.auth.verification = options;
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential();
    }

    /** OnVerificationStateChangedCallbacks, under its shrunk name. */
    public abstract static class a_2 {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(com.google.firebase.FirebaseException exception);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }

    public static final class ForceResendingToken {
    }
}
