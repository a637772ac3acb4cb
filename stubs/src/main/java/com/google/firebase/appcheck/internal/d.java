// Stand-in for Firebase App Check's main object under its shrunk name (firebase-appcheck, not
// served): built from the app and its heartbeat provider; no App Check server is reached here.
package com.google.firebase.appcheck.internal;

import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.a_2;

public final class d {
    public d(FirebaseApp app, a_2 heartbeats) {
    }
}
