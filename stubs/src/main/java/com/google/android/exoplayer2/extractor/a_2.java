// Stand-in for an ExoPlayer extractor interface (shrunk name) that a merged app class implements.
package com.google.android.exoplayer2.extractor;

public abstract class a_2 {
    public interface d {
        long c(long timeUs);
    }
}
