// Stand-in for AdColony's JSON object (shrunk name); AdColony is an ad SDK that no registry serves.
package com.adcolony.sdk;

import org.json.JSONObject;

public final class q1 {
    public final JSONObject a = new JSONObject();

    public boolean c(String key) {
        return a.has(key);
    }

    public boolean j(String key) {
        return a.optBoolean(key);
    }
}
