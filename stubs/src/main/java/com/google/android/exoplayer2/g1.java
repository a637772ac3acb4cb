// Stand-in for ExoPlayer's player message (shrunk name), delivered only by a merged library branch.
package com.google.android.exoplayer2;

public abstract class g1 {
    public Target a;
    public int d;
    public Object e;

    public abstract void b(boolean processed);

    public interface Target {
        void q(int type, Object payload) throws n;
    }
}
