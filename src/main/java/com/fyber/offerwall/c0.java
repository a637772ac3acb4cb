package com.fyber.offerwall;

import com.adcolony.sdk.h0;

/**
 * The transaction-params handler (type 0 adds provider 3, else the transaction and currency ids)
 * under the short name that PayloadHolder's handler table uses.
 */
public final class c0 implements RequestHandler {
    public final RequestHandler handler;

    public c0(int mode) {
        handler = new TransactionParamsHandler(mode);
    }

    @Override
    public void handle(OfferParams config, h0 params) {
        handler.handle(config, params);
    }
}
