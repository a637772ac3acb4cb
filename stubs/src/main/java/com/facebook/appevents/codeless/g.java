// Stand-in for the Facebook SDK's codeless trigger (shrunk name): its listener, which a merged app class implements.
package com.facebook.appevents.codeless;

public final class g {
    public interface a_2 {
        void b();
    }
}
