// Stand-in for ExoPlayer's source-info listener (shrunk name), told by a merged library branch.
package com.google.android.exoplayer2.source;

public interface u {
    void t(long durationUs, boolean seekable, boolean live);
}
