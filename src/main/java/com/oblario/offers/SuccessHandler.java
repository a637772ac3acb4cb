package com.oblario.offers;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.d0;
import com.google.firebase.messaging.g0;

/**
 * Firebase Messaging's topic lambdas merged into one class. Kind 14 subscribes to the topic in
 * target (Settings' push switch): it queues an "S" operation and runs the queue; the task is that
 * operation's.
 */
public final class SuccessHandler implements SuccessContinuation<g0, Void> {
    public final String topic;
    public final int kind;

    public SuccessHandler(String topic, int kind) {
        this.topic = topic;
        this.kind = kind;
    }

    @Override
    public Task<Void> then(g0 subscriber) {
        Task<Void> result = subscriber.e(new d0("S", topic));
        subscriber.f();
        return result;
    }
}
