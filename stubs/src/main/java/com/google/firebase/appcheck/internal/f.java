// Stand-in for App Check's token refresher under its shrunk name (firebase-appcheck, not served):
// there is no App Check server to refresh a token with, so a refresh does nothing.
package com.google.firebase.appcheck.internal;

public final class f {
    public static void a(f refresher) {
    }
}
