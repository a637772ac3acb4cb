// Stand-in for the Facebook SDK's feature manager (shrunk name): its callback, which a merged app class implements.
package com.facebook.internal;

public final class m {
    public interface a_2 {
        void g(boolean enabled);
    }
}
