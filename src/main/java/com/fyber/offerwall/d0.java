package com.fyber.offerwall;

import com.adcolony.sdk.h0;

/**
 * The ad-format handler (marks the request as an offer wall) under the short name that
 * PayloadHolder's handler table uses.
 */
public final class d0 implements RequestHandler {
    public final RequestHandler handler;

    public d0() {
        handler = new AdFormatHandler();
    }

    @Override
    public void handle(OfferParams config, h0 params) {
        handler.handle(config, params);
    }
}
