// Stand-in for ExoPlayer's audio renderer (shrunk name) and its event dispatcher, read by merged library branches.
package com.google.android.exoplayer2.audio;

public abstract class k {
    public static final class a_2 {
        public AudioListener b;
    }
}
