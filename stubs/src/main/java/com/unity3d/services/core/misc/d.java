// Stand-in for Unity Ads' JSON storage (shrunk name): values kept by dotted key; Unity Ads is not served.
package com.unity3d.services.core.misc;

import org.json.JSONObject;

public final class d {
    private final JSONObject data = new JSONObject();

    public JSONObject getData() {
        return data;
    }

    // "a.b.c" walks the nested objects a and b to the value c.
    public synchronized Object get(String key) {
        Object node = data;
        for (String part : key.split("\\.")) {
            if (!(node instanceof JSONObject)) {
                return null;
            }
            node = ((JSONObject) node).opt(part);
        }
        return node;
    }
}
