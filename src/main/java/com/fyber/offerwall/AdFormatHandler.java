package com.fyber.offerwall;

import com.adcolony.sdk.h0;
import com.fyber.ads.AdFormat;

import java.util.HashMap;

/**
 * When the OfferWall is requested, the Ad Format should be defined as {@link AdFormat#OFFER_WALL}.
 */
public final class AdFormatHandler implements RequestHandler {
    @Override public void handle(OfferParams offerParams, h0 request) {
        AdFormat adFormat = AdFormat.OFFER_WALL;
        if (com.vungle.warren.utility.e.z("AD_FORMAT")) {
            // params is created on first use; an existing AD_FORMAT entry is replaced with
            // OFFER_WALL.
            if (offerParams.params == null) {
                offerParams.params = new HashMap<>();
            }
            offerParams.params.put("AD_FORMAT", adFormat);
        }
    }
}
