// Stand-in for datatransport's logging helper under its shrunk name (Firebase's event transport,
// internal, not served): writes to the Android log under "TRuntime." tags.
package com.google.android.datatransport.runtime.logging;

import android.util.Log;

public final class a_2 {
    public static String c(String tag) {
        return "TRuntime." + tag;
    }

    public static void a(String tag, String format, Object argument) {
        String logTag = c(tag);
        if (Log.isLoggable(logTag, Log.DEBUG)) Log.d(logTag, String.format(format, argument));
    }

    public static void b(String tag, String message, Throwable error) {
        String logTag = c(tag);
        if (Log.isLoggable(logTag, Log.ERROR)) Log.e(logTag, message, error);
    }
}
