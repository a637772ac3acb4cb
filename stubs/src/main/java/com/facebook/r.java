// Stand-in for the Facebook SDK's FacebookSdk under its shrunk name: the context, app id and executor that merged library branches use.
package com.facebook;

import android.content.Context;
import android.os.AsyncTask;

import java.util.concurrent.Executor;

public final class r {
    public static Context a() {
        return FacebookSdk.a();
    }

    public static String b() {
        return FacebookSdk.b();
    }

    public static Executor c() {
        return AsyncTask.THREAD_POOL_EXECUTOR;
    }
}
