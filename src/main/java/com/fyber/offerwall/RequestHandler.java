/*
 * Contract for handlers that adjust an h0 request using offer parameters.
 */
package com.fyber.offerwall;

import com.adcolony.sdk.h0;

public interface RequestHandler {

    void handle(OfferParams offerParams, h0 request);
}
