// Stand-in for the Facebook SDK's model (shrunk name): its weights are not kept, and none is renamed.
package com.facebook.appevents.ml;

import java.util.HashMap;
import java.util.Map;

public final class b {
    public static final Map<String, String> m = new HashMap<>();

    public b(Map<String, a_2> weights) {
    }
}
