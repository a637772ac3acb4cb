// Stand-in for the Fyber SDK's logger (not served): writes to the Android log.
package com.fyber.utils;

import android.util.Log;

public final class Logger {
    public static final Logger instance = new Logger();

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logException(Exception e, String tag, String message) {
        Log.e(tag, String.valueOf(message), e);
    }
}
