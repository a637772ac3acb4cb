// Stand-in for ExoPlayer's player interface (shrunk name): its listener and event flags, called only from merged library branches.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.util.i;

public interface f1 {
    interface c {
        default void a(com.google.android.exoplayer2.video.p videoSize) { }
        default void d0(Object playWhenReady, Object state) { }
        default void e0(Object value) { }
        default void i(com.google.android.exoplayer2.text.c cues) { }
        default void i0(Object value) { }
        default void k(Metadata metadata) { }
        default void o() { }
        default void I(Object value) { }
        default void O(Object value) { }
        default void U(Object item) { }
        default void W(b events) { }
    }

    final class b {
        public b(i flags) {
        }
    }
}
