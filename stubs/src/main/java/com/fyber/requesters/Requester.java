// Stand-in for the Fyber SDK's requester base (not served): the offer-wall pieces submit requests to it.
package com.fyber.requesters;

public abstract class Requester {
    public abstract void submit(Request request);
}
