// Stand-in for an ExoPlayer media-period callback (shrunk name) that a merged app class declares; no method of it is left.
package com.google.android.exoplayer2.source;

public abstract class s {
    public interface a_2 {
    }
}
