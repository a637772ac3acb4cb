// Stand-in for App Check's Play Integrity exchange request under its shrunk name
// (firebase-appcheck-playintegrity, not served): with no App Check server, the token is not kept.
package com.google.firebase.appcheck.playintegrity.internal;

public final class a_2 {
    public a_2(String integrityToken) {
    }
}
