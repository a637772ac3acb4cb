// Stand-in for the Fyber SDK's threaded requester that holds an IntentRequester (not served).
package com.fyber.requesters;

import com.fyber.offerwall.ThreadedRequester;

public abstract class IntentThreadedRequester<U, V> extends ThreadedRequester<U, V> {
}
