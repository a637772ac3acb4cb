// Stand-in for ExoPlayer's format (shrunk name): the width and height that merged library branches read.
package com.google.android.exoplayer2;

public final class m0 {
    public int q;
    public int r;
}
