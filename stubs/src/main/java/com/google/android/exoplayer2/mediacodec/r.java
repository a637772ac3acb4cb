// Stand-in for ExoPlayer's codec selector (shrunk name): its scoring interface and query exception.
package com.google.android.exoplayer2.mediacodec;

public abstract class r {
    public interface f {
        int c(Object codecInfo);
    }

    public static final class b extends Exception {
    }
}
