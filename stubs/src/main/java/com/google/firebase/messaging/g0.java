// Stand-in for Firebase Messaging's topics subscriber under its shrunk name (push, not served
// here): queues topic operations (e) and carries them out on this device (f); the topics it holds
// are those the app is subscribed to. No message arrives for them.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayDeque;
import java.util.LinkedHashSet;
import java.util.Queue;
import java.util.Set;

public final class g0 {
    public final Set<String> topics = new LinkedHashSet<>();
    private final Queue<d0> operations = new ArrayDeque<>();
    private final Queue<TaskCompletionSource<Void>> results = new ArrayDeque<>();

    public synchronized Task<Void> e(d0 operation) {
        TaskCompletionSource<Void> result = new TaskCompletionSource<>();
        operations.add(operation);
        results.add(result);
        return result.getTask();
    }

    public void f() {
        while (true) {
            d0 operation;
            TaskCompletionSource<Void> result;
            synchronized (this) {
                operation = operations.poll();
                result = results.poll();
                if (operation == null) return;
                if ("S".equals(operation.a)) {
                    topics.add(operation.b);
                } else {
                    topics.remove(operation.b);
                }
            }
            result.setResult(null);
        }
    }
}
