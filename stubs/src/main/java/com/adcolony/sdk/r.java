// Stand-in for AdColony's zone (shrunk name): the show-skip counts read by the inlined show code.
package com.adcolony.sdk;

public final class r {
    public int c;
    public int e;
    public boolean f;

    public static int a(int interval) {
        return interval;
    }
}
