// Stand-in for a Facebook SDK callback (shrunk name) that a merged app class declares; no method of it is left.
package com.facebook.internal;

public final class a0 {
    public interface a_2 {
    }
}
