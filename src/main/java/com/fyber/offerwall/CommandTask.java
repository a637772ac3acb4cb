package com.fyber.offerwall;

import com.fyber.requesters.Request;
import com.fyber.requesters.Requester;

/**
 * When run, doWork passes the stored request to the requester's submit.
 */
public final class CommandTask extends UiTask {

    public final ThreadedRequester handler;
    public final Request request;

    public CommandTask(final Requester handler, final Request request) {
        this.handler = handler;
        this.request = request;
    }

    @Override
    public final void doWork() {
        this.handler.requester.submit(request);
    }
}
