package com.fyber.offerwall;

import com.adcolony.sdk.h0;

/** The handler that signs the URL under the short name that PayloadHolder's handler table uses. */
public final class f0 implements RequestHandler {
    public final RequestHandler handler;

    public f0() {
        handler = new SignRequestsHandler();
    }

    @Override
    public void handle(OfferParams config, h0 params) {
        handler.handle(config, params);
    }
}
