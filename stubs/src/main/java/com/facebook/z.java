// Stand-in for the Facebook SDK's GraphResponse (shrunk name).
package com.facebook;

import org.json.JSONObject;

public final class z {
    public final JSONObject b;

    public z(JSONObject body) {
        this.b = body;
    }
}
