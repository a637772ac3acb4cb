// Stand-in for the Fyber offer wall's ScreenDensityProvider (not served): device data for the ad service is not
// gathered here, so it adds no URL parameters.
package com.fyber.offerwall;

import java.util.Collections;
import java.util.Map;

public final class ScreenDensityProvider implements ParamProvider {
    @Override
    public Map<String, String> getParams() {
        return Collections.emptyMap();
    }
}
