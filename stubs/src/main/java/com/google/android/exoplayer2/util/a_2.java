// Stand-in for ExoPlayer's assertions (shrunk name), called by a merged library branch.
package com.google.android.exoplayer2.util;

public final class a_2 {
    public static void d(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
