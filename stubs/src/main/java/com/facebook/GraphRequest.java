// Stand-in for the Facebook SDK's GraphRequest (shrunk member names): no Graph API is reached, so a request answers with no data.
package com.facebook;

import android.os.Bundle;

import org.json.JSONObject;

public final class GraphRequest {
    public static final c c = new c();
    public Bundle d;

    public z c() {
        return new z(null);
    }

    public interface b {
        void b(z response);
    }

    public static final class c {
        public GraphRequest h(AccessToken token, String graphPath, JSONObject graphObject, b callback) {
            return new GraphRequest();
        }
    }
}
