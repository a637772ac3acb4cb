// Stand-in for ExoPlayer's progressive media period (shrunk name), whose state merged library branches set.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.extractor.u;

public abstract class t {
    public u y;
    public Object r_2;
    public long z;
    public boolean A;
    public int B;
    public boolean F;
    public Object g;
    public boolean v_2;

    public abstract void x();
}
