// Stand-in for App Check's token exchange call under its shrunk name
// (firebase-appcheck-playintegrity, not served): there is no App Check server here, so the
// exchange fails.
package com.google.firebase.appcheck.playintegrity.internal;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class d implements Callable<Object> {
    public d(e provider, a_2 request) {
    }

    @Override
    public Object call() throws IOException {
        throw new IOException("No App Check server to exchange the token with");
    }
}
