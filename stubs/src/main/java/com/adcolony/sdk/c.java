// Stand-in for AdColony's "not filled" notice (shrunk name).
package com.adcolony.sdk;

public final class c implements Runnable {
    public final q a;

    public c(q listener, String zoneId) {
        this.a = listener;
    }

    @Override
    public void run() {
        a.c();
    }
}
