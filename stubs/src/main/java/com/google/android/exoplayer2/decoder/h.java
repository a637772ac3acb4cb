// Stand-in for an ExoPlayer decoder callback (shrunk name) that a merged app class declares; no method of it is left.
package com.google.android.exoplayer2.decoder;

public abstract class h {
    public interface a_2 {
    }
}
