// Stand-in for a Facebook SDK callback holder (shrunk name) run by a merged library branch.
package com.facebook.internal;

public final class p {
    public interface a_2 {
        void a();
    }
}
