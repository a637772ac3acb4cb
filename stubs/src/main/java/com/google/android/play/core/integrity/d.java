// Stand-in for Play Integrity's token response under its shrunk name (play-integrity, not served):
// the integrity token.
package com.google.android.play.core.integrity;

public final class d {
    private final String token;

    public d(String token) {
        this.token = token;
    }

    public String a() {
        return token;
    }
}
