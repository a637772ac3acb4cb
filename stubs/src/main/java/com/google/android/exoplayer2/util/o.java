// Stand-in for ExoPlayer's log (shrunk name), written to by merged library branches.
package com.google.android.exoplayer2.util;

import android.util.Log;

public final class o {
    public static void b(String tag, String message) {
        Log.w(tag, message);
    }

    public static void c(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
