// Stand-in for the Fyber offer wall's URL-parameter provider type (not served).
package com.fyber.offerwall;

import java.util.Map;

public interface ParamProvider {
    Map<String, String> getParams();
}
