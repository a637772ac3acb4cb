// Stand-in for Firebase Auth's token result under its shrunk name (firebase-auth, not served).
package com.google.firebase.auth.internal;

import java.util.Map;

public final class b0 {
    public final Map<String, Object> claims;
    public final String token;

    public b0(Map<String, Object> claims, String token) {
        this.claims = claims;
        this.token = token;
    }
}
