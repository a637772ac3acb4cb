// Stand-in for an ExoPlayer player internal (shrunk name) whose release step a merged library branch runs.
package com.google.android.exoplayer2;

public abstract class q1 {
    public abstract void c();
}
