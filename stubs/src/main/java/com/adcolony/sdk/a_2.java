// Stand-in for AdColony's request timeout (shrunk name): when it fires the request counts as not filled.
package com.adcolony.sdk;

public final class a_2 implements Runnable {
    public final q a;

    public a_2(q listener, String zoneId, z5.Timer timer) {
        this.a = listener;
    }

    @Override
    public void run() {
        if (a != null) {
            a.c();
        }
    }
}
