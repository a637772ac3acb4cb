// Stand-in for AdColony's static helpers (shrunk name): its request executor.
package com.adcolony.sdk;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class d {
    public static final Executor a_6 = Executors.newSingleThreadExecutor();

    public static void b(Context context, j options) {
    }
}
