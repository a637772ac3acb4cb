// Stand-in for a Facebook SDK app-events helper (shrunk name): the device is not reported as rooted or emulated.
package com.facebook.appevents.internal;

public final class e {
    public static boolean c() {
        return false;
    }
}
