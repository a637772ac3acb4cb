// Stand-in for App Check's Play Integrity provider under its shrunk name
// (firebase-appcheck-playintegrity, not served): the executor its exchanges run on.
package com.google.firebase.appcheck.playintegrity.internal;

import java.util.concurrent.Executor;

public final class e {
    public Executor d;
}
