// Stand-in for AdColony's interstitial request (shrunk name): no ad service answers, so the timeout decides.
package com.adcolony.sdk;

public final class b implements Runnable {
    public b(a_2 timeout, String zoneId, q listener, e options, z5.Timer timer) {
    }

    @Override
    public void run() {
    }
}
