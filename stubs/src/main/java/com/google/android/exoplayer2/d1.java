// Stand-in for ExoPlayer's playback info (shrunk name), an ExoPlayer internal that only merged library branches read.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaPeriodId;

public final class d1 {
    public Timeline a;
    public MediaPeriodId b;
    public long d;
    public long r;
    public Object e;
    public Object f;
    public Object g;
    public Object l;
    public Object n;
}
