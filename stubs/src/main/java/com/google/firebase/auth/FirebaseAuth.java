// Stand-in for Firebase Auth (firebase-auth, not served; a sign-in service): signs no one in by
// itself. A started phone verification and a pending sign-in are kept so a test can answer them.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class FirebaseAuth {
    private static FirebaseAuth instance;

    /** The last phone verification started; its callbacks hear nothing unless a test calls them. */
    public PhoneAuthOptions verification;
    /** The last sign-in asked for; it completes only when a test completes it. */
    public TaskCompletionSource<AuthResult> signIn;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        signIn = new TaskCompletionSource<>();
        return signIn.getTask();
    }
}
