// Stand-in for ExoPlayer's playlist timeline (shrunk name), an ExoPlayer internal that only merged library branches read.
package com.google.android.exoplayer2;

public abstract class h1 extends Timeline {
    public Timeline[] j;
}
