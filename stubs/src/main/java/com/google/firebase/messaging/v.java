// Stand-in for Firebase Messaging's notification set-up under its shrunk name (push, not served
// here): records that it ran and completes; with no pushes there is no delegate to set.
package com.google.firebase.messaging;

import android.content.Context;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class v implements Runnable {
    private final Context context;
    private final TaskCompletionSource<Object> done;

    public v(Context context, boolean delegationEnabled, TaskCompletionSource<Object> done) {
        this.context = context;
        this.done = done;
    }

    @Override
    public void run() {
        context.getSharedPreferences("com.google.firebase.messaging", 0).edit()
                .putBoolean("proxy_notification_initialized", true).apply();
        done.trySetResult(null);
    }
}
