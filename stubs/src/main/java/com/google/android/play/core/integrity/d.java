// Stand-in for Play Integrity's token response under its shrunk name (play-integrity, not served):
// the integrity token; none is ever issued here.
package com.google.android.play.core.integrity;

public final class d {
    private String token;

    public String a() {
        return token;
    }
}
