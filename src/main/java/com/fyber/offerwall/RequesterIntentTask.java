package com.fyber.offerwall;

import android.content.Intent;

import com.fyber.requesters.IntentRequester;
import com.fyber.requesters.IntentThreadedRequester;

/**
 * {@link UiTask} that hands an {@link Intent} to the {@link IntentRequester} held by an
 * {@link IntentThreadedRequester}.
 */
public final class RequesterIntentTask extends UiTask {
    public final ThreadedRequester requester;
    public final Object intent;

    public RequesterIntentTask(IntentThreadedRequester requester, Intent intent) {
        this.requester = requester;
        this.intent = intent;
    }

    @Override public final void doWork() {
        // The casts rely on the constructor, which only accepts an IntentThreadedRequester and an
        // Intent; the held requester must itself be an IntentRequester.
        Intent callbackIntent = (Intent) intent;
        IntentThreadedRequester capturingRequester = (IntentThreadedRequester) this.requester;
        ((IntentRequester) capturingRequester.requester).handleIntent(callbackIntent);
    }
}
