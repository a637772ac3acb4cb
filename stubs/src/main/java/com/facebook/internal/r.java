// Stand-in for the Facebook SDK's gatekeeper manager (shrunk name): its callback, run by merged library branches.
package com.facebook.internal;

public final class r {
    public interface b {
        void a();

        void onSuccess();
    }
}
