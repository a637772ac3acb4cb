// Stand-in for AdColony's thread utils (shrunk name): tasks run on the main thread, at once or after a delay.
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

public final class z5 {
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static void n(Runnable task) {
        main.post(task);
    }

    public static void f(Runnable task, long delayMs) {
        main.postDelayed(task, delayMs);
    }

    public static void e(Runnable task) {
        main.removeCallbacks(task);
    }

    public static Timer b(int timeoutMs) {
        return new Timer(timeoutMs);
    }

    public static final class Timer {
        private final long timeoutMs;

        Timer(long timeoutMs) {
            this.timeoutMs = timeoutMs;
        }

        public long a() {
            return timeoutMs;
        }
    }
}
