// Stand-in for the Fyber offer wall's request parameters (not served): the values the handlers read
// and write while a request is prepared.
package com.fyber.offerwall;

import java.util.HashMap;
import java.util.Map;

public final class OfferParams {
    public HashMap<String, Object> params;
    public String requestId;
    public Map<String, Object> parameters;

    public Object get(String key) {
        return params == null ? null : params.get(key);
    }
}
