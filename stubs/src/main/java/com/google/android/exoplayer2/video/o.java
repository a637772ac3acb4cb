// Stand-in for ExoPlayer's video renderer (shrunk name) and its event dispatcher, read by merged library branches.
package com.google.android.exoplayer2.video;

public abstract class o {
    public static final class a_2 {
        public VideoListener b;
    }
}
