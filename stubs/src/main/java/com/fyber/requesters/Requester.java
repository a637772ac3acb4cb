// Stand-in for the Fyber SDK's requester base (not served): a ThreadedRequester (whose doc names it
// as the base of requesters) that the offer-wall pieces submit requests to.
package com.fyber.requesters;

import com.fyber.offerwall.ThreadedRequester;

public abstract class Requester extends ThreadedRequester {
    public abstract void submit(Request request);
}
