package com.fyber.offerwall;

import com.adcolony.sdk.h0;

/**
 * The user-params handler (mode 0 fills the UrlBuilder, else the X-User-Data header) under the
 * short name that PayloadHolder's handler table uses.
 */
public final class y implements RequestHandler {
    public final RequestHandler handler;

    public y(int mode) {
        handler = new UserParamsHandler(mode);
    }

    @Override
    public void handle(OfferParams config, h0 params) {
        handler.handle(config, params);
    }
}
