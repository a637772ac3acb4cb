package com.fyber.offerwall;

import com.adcolony.sdk.h0;

/**
 * The handler that adds provider 4's parameters under the short name that PayloadHolder's handler
 * table uses.
 */
public final class e0 implements RequestHandler {
    public final RequestHandler handler;

    public e0() {
        handler = new IncludeProvider4Handler();
    }

    @Override
    public void handle(OfferParams config, h0 params) {
        handler.handle(config, params);
    }
}
