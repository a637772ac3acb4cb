// Stand-in for AdColony's static state (shrunk name): the context and controller of the configured SDK.
package com.adcolony.sdk;

import android.content.Context;

public final class f0 {
    public static Context a;
    public static t2 b;
    public static boolean c;
    public static boolean d;
    public static boolean e_3;

    public static boolean e() {
        return b != null;
    }

    public static t2 c() {
        if (b == null) {
            b = new t2();
        }
        return b;
    }
}
