// Stand-in for ExoPlayer's player implementation (shrunk name), whose state merged library branches update.
package com.google.android.exoplayer2;

import java.util.ArrayList;
import java.util.List;

/**
 * Public player state fields, with p0 left for a subclass to implement.
 */
public abstract class f0 {
    public static int m0;
    public int H;
    public int I;
    public boolean J;
    public int K;
    public d1 j0;
    public int k0_2;
    public long l0;
    public final List<Object> o_2 = new ArrayList<>();
    public Timeline.Period n;
    public Object O;

    public abstract void p0(d1 info, int reason, int discontinuity, boolean changed, boolean differentPeriod, int playbackState, long positionUs, int seekIndex);

    public static final class b {
        public f0 this$0;
    }

    public static final class d {
        public s1 b;
    }
}
