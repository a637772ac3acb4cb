// Stand-in for App Check's Play Integrity exchange request under its shrunk name
// (firebase-appcheck-playintegrity, not served): carries the integrity token.
package com.google.firebase.appcheck.playintegrity.internal;

public final class a_2 {
    public final String a;

    public a_2(String integrityToken) {
        a = integrityToken;
    }
}
