package com.fyber.offerwall;

import com.adcolony.sdk.h0;

/**
 * Sets includeProvider4 on the request's {@link UrlBuilder}.
 */
public final class IncludeProvider4Handler implements RequestHandler {
    /**
     * Ignores offerParams; request.c must be a UrlBuilder or the cast throws.
     */
    @Override public void handle(OfferParams offerParams, h0 request) {
        ((UrlBuilder)request.c).includeProvider4 = true;
    }
}
