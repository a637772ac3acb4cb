/*
 * Request handler whose constructor type picks one of two branches: set includeProvider3 on the
 * URL builder, or copy the offer's transaction and currency ids into the builder's custom
 * parameters. The request's c field must hold a UrlBuilder, or the cast throws ClassCastException.
 */
package com.fyber.offerwall;

import com.adcolony.sdk.h0;

import java.util.HashMap;

/**
 * Type 0 sets includeProvider3 on the request; any other type copies the transaction and
 * currency ids into the request's extra params.
 */
public final class TransactionParamsHandler implements RequestHandler {
    /**
     * Only 0 selects the flag branch; every other value, negatives included, selects the copy
     * branch.
     */
    public final int type;

    public TransactionParamsHandler(int type) {
        this.type = type;
    }

    @Override
    public final void handle(OfferParams offerParams, h0 request) {
        switch (type) {
            case 0:
                ((UrlBuilder) request.c).includeProvider3 = true;
                return;
            default: {
                // Both values are cast to String, so a non-null value of another type under either
                // key throws ClassCastException.
                final String transactionId = (String) offerParams.get("TRANSACTION_ID");
                final String currencyId = (String) offerParams.get("CURRENCY_ID");
                UrlBuilder urlBuilder = (UrlBuilder) request.c;
                if (com.vungle.warren.utility.e.z("ltid")) {
                    // customParams starts null and is created on first use, keeping earlier
                    // entries.
                    if (urlBuilder.customParams == null) {
                        urlBuilder.customParams = new HashMap<>();
                    }
                    // Unlike currency_id below, this entry does not depend on the transaction id's
                    // value, so a null id is stored too, which HashMap allows.
                    urlBuilder.customParams.put("ltid", transactionId);
                }
                // The currency entry is checked against the currency id itself as well as against
                // its key name.
                if (com.vungle.warren.utility.e.z(currencyId)) {
                    if (com.vungle.warren.utility.e.z("currency_id")) {
                        if (urlBuilder.customParams == null) {
                            urlBuilder.customParams = new HashMap<>();
                        }
                        urlBuilder.customParams.put("currency_id", currencyId);
                    }
                }
                return;
            }
        }
    }
}
