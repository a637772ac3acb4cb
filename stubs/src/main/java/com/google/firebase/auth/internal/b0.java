// Stand-in for Firebase Auth's token result under its shrunk name (firebase-auth, not served).
package com.google.firebase.auth.internal;

import java.util.Map;

public final class b0 {
    public b0(Map<String, Object> claims, String token) {
    }
}
