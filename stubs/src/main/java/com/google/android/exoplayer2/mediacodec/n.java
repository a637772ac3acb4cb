// Stand-in for ExoPlayer's codec info (shrunk name), asked by a merged library branch.
package com.google.android.exoplayer2.mediacodec;

import com.google.android.exoplayer2.m0;

public abstract class n {
    public abstract boolean c(m0 format) throws r.b;
}
