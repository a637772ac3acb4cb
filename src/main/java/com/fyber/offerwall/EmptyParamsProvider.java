/*
 * Supplies no request parameters: getParams calls Sdk.getInstance(), discards the result and
 * returns an immutable empty map.
 */
package com.fyber.offerwall;

import com.fyber.Sdk;

import java.util.Collections;
import java.util.Map;

public final class EmptyParamsProvider implements ParamProvider {
    @Override
    public final synchronized Map<String, String> getParams() {
        Sdk.getInstance();
        return Collections.emptyMap();
    }
}
