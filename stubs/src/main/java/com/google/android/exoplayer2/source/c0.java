// Stand-in for ExoPlayer's track group (shrunk name): its length and formats, read by merged library branches.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.m0;

public final class c0 {
    public int a;
    public m0[] d;
}
