// Stand-in for an ExoPlayer extractor's timing values (shrunk name), read by a merged library branch.
package com.google.android.exoplayer2.extractor;

public final class p {
    public long e;
    public long j;
}
