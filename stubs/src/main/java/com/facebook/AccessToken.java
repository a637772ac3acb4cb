// Stand-in for the Facebook SDK's AccessToken: no account is signed in, so there is no current token; a test may build one.
package com.facebook;

public final class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public static final class c {
        public static AccessToken b() {
            return null;
        }

        public static boolean c() {
            return false;
        }
    }
}
