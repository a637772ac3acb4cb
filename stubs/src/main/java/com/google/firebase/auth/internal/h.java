// Stand-in for Firebase Auth's token refresher under its shrunk name (firebase-auth, not served):
// the next refresh time, the back-off step in seconds, and where the refresh is posted.
package com.google.firebase.auth.internal;

import android.os.Handler;

import com.google.android.gms.common.logging.Logger;

public final class h {
    public static final Logger e = new Logger("TokenRefresher");

    public volatile long a;
    public volatile long b;
    public Handler c;
    public Runnable d;
}
