// Stand-in for ExoPlayer's track group (shrunk name): its length and formats, read by merged library branches.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.m0;

public final class c0 {
    public final int a;
    public final m0[] d;

    public c0(m0... formats) {
        this.a = formats.length;
        this.d = formats;
    }
}
