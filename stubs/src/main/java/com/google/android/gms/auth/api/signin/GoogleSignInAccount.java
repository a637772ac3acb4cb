// Stand-in for Google Sign-In's account (play-services-auth; a sign-in service): no account is
// ever signed in here; a test may put one in a sign-in result intent.
package com.google.android.gms.auth.api.signin;

import java.io.Serializable;

public final class GoogleSignInAccount implements Serializable {
    private final String idToken;

    public GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
