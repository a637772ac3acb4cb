// Stand-in for ExoPlayer's player control view (shrunk name), updated by merged library branches.
package com.google.android.exoplayer2.ui;

public abstract class f {
    public abstract void c();

    public abstract void j();
}
