// Stand-in for AdColony's call limiter (shrunk name): configuring again within 5 seconds is refused.
package com.adcolony.sdk;

import android.os.Bundle;

public final class e4 {
    private static long lastConfigure;

    public static synchronized boolean a(int kind, Bundle args) {
        if (kind != 0) {
            return false;
        }
        long now = System.currentTimeMillis();
        boolean tooSoon = lastConfigure != 0 && now - lastConfigure < 5000;
        if (!tooSoon) {
            lastConfigure = now;
        }
        return tooSoon;
    }
}
