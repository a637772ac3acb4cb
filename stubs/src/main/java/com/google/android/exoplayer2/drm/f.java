// Stand-in for ExoPlayer's DRM session event listener (shrunk name) and its dispatcher, called only from merged library branches.
package com.google.android.exoplayer2.drm;

public interface f {
    default void a0(int windowIndex, Object mediaPeriodId) { }
    default void f0(int windowIndex, Object mediaPeriodId) { }
    default void m0(int windowIndex, Object mediaPeriodId) { }

    final class a_2 {
        public int a;
        public Object b;

        public void e(Exception error) { }
    }
}
