// Stand-in for a Chartboost internal (shrunk name) run by a merged library branch; Chartboost is an ad SDK, not rebuilt.
package com.chartboost.sdk.impl;

public final class h3 {
    public static void b(h3 task) {
    }
}
