// Stand-in for ExoPlayer's timeline, the type of fields that merged library branches read without naming it.
package com.google.android.exoplayer2;

public abstract class Timeline {
    public abstract boolean p();

    public abstract Period g(Object uid, Period period);

    public static final class Period {
        public long e;
    }
}
