// Stand-in for ExoPlayer's internal player (shrunk name) and its playback-info update, read by merged library branches.
package com.google.android.exoplayer2;

public abstract class j0 {
    public static final class d {
        public d1 b;
        public int c;
        public boolean d;
        public int e;
        public boolean f;
        public int g;
    }
}
