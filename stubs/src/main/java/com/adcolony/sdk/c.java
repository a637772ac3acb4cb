// Stand-in for AdColony's "not filled" notice (shrunk name).
package com.adcolony.sdk;

public final class c implements Runnable {
    public final q a;
    public final String b;

    public c(q listener, String zoneId) {
        this.a = listener;
        this.b = zoneId;
    }

    @Override
    public void run() {
        a.c();
    }
}
