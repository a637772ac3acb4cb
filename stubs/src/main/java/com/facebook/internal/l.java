// Stand-in for the Facebook SDK's dialog presenter (shrunk name); a merged library branch hands it on, and it shows nothing.
package com.facebook.internal;

public final class l {
    public static void f(l action) {
    }
}
