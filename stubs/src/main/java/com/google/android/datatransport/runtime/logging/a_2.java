// Stand-in for datatransport's logging helper under its shrunk name (Firebase's event transport,
// internal, not served): writes to the Android log under the caller's tag.
package com.google.android.datatransport.runtime.logging;

import android.util.Log;

public final class a_2 {
    public static String c(String tag) {
        return tag;
    }

    public static void a(String tag, String format, Object argument) {
        if (Log.isLoggable(tag, Log.DEBUG)) Log.d(tag, String.format(format, argument));
    }

    public static void b(String tag, String message, Throwable error) {
        if (Log.isLoggable(tag, Log.ERROR)) Log.e(tag, message, error);
    }
}
