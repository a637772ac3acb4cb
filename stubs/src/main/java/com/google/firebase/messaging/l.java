// Stand-in for Firebase Messaging's executors under their shrunk name (push, not served here):
// kind 0 runs each task at once on the calling thread.
package com.google.firebase.messaging;

import java.util.concurrent.Executor;

public final class l implements Executor {
    public l(int kind) {
    }

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
