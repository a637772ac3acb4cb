// Stand-in for AdColony's interstitial listener (shrunk name), which the offer screen extends.
package com.adcolony.sdk;

public abstract class q {
    public void a() {
    }

    public void b(m ad) {
    }

    public void c() {
    }
}
