// Stand-in for ExoPlayer's media period id, the type of fields that merged library branches read without naming it.
package com.google.android.exoplayer2.source;

public final class MediaPeriodId {
    public Object a;

    public boolean a() {
        return false;
    }
}
