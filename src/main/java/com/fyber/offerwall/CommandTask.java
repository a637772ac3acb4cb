/*
 * Wraps a requester and a request as a UI task; doWork submits the request through the requester's
 * inner requester field.
 */
package com.fyber.offerwall;

import com.fyber.requesters.Request;
import com.fyber.requesters.Requester;

public final class CommandTask extends UiTask {

    public final ThreadedRequester requester;
    public final Request request;

    public CommandTask(final Requester requester, final Request request) {
        this.requester = requester;
        this.request = request;
    }

    @Override
    public final void doWork() {
        this.requester.requester.submit(request);
    }
}
