// Stand-in for an ExoPlayer UI view (shrunk name) that a merged library branch toggles.
package com.google.android.exoplayer2.ui;

public abstract class d {
    public abstract void f(boolean show);
}
