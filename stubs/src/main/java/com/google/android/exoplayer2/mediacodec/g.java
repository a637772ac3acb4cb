// Stand-in for ExoPlayer's media codec adapter (shrunk name): the release count that a merged library branch updates.
package com.google.android.exoplayer2.mediacodec;

public abstract class g {
    public final Object a = new Object();
    public int k;
    public boolean l;
    public IllegalStateException m;

    public abstract void a();
}
