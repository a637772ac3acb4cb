package com.fyber.offerwall;

import android.os.Looper;

import com.fyber.Sdk;
import com.fyber.requesters.Requester;

/**
 * Base class for requesters. It holds the requester classes and runs {@link UiTask}s on the
 * main thread.
 *
 * @see com.fyber.requesters.Requester
 */
public abstract class ThreadedRequester<U, V> {
    /**
     * Runs the task inline when already on the main looper; otherwise it is posted and runs later,
     * after this call returns.
     */
    public static void runOnMainThread(UiTask uiTask) {
        Sdk.getInstance();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            uiTask.doWork();
        } else {
            OfferWallSession.mainHandler.post(uiTask);
        }
    }

    public Requester requester;
    public final Class<? extends Requester>[] requesterClasses;

    public ThreadedRequester(Class<? extends Requester>... requesterClasses) {
        super();
        this.requesterClasses = requesterClasses;
    }
}
