// Stand-in for ExoPlayer's listener set (shrunk name): the event interfaces that many merged app classes implement.
package com.google.android.exoplayer2.util;

public final class n {
    public interface a_2<T> {
        void a(T listener);
    }

    public interface b<T> {
        void h(T listener, i flags);
    }
}
