// Stand-in for ExoPlayer's frame-release helper (shrunk name): the frame timings a merged library branch sets.
package com.google.android.exoplayer2.video;

import android.view.Display;

public final class j {
    public long k;
    public long l;

    public static final class b {
        public interface a_2 {
            void e(Display display);
        }
    }
}
