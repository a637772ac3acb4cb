// Stand-in for ExoPlayer's util (shrunk name): the bounding step a merged library branch uses.
package com.google.android.exoplayer2.util;

public final class e0 {
    public static long h(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
