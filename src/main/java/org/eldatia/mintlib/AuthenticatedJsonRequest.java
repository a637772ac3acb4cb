/*
 * A Volley JSON object request that adds one header to each call. The header name is built once in
 * the static initializer, and its value is the stored device id for the owner's game, looked up
 * every time headers are requested.
 */
package org.eldatia.mintlib;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AuthenticatedJsonRequest extends com.android.volley.toolbox.JsonObjectRequest {

    public static final String authHeaderName;
    public final HtmlGameClaimRequest owner;

    public AuthenticatedJsonRequest(HtmlGameClaimRequest owner, String url, JSONObject body,
                                    ResponseCallback onSuccess, androidx.work.impl.ReplyListener onError) {
        super(url, body, onSuccess, onError);
        this.owner = owner;
    }

    @Override
    public final Map getHeaders() {
        // The id is read again on each getHeaders call rather than cached at construction, so it
        // reflects the current stored value.
        String deviceId = DeviceInfo.getStoredId(this.owner.activityHolder.game);
        // A new map is built on each call, holding exactly one entry.
        HashMap<String, String> headers = new HashMap<>();
        headers.put(authHeaderName, deviceId);
        return headers;
    }

    // Decodes the XOR-obfuscated header name.
    static {
        char[] data = "".toCharArray();
        int len = data.length;
        int i = 0;
        if (len <= 1 || len > i) {
            do {
                int step = i;
                while (true) {
                    char ch = data[i];
                    // The XOR key cycles with position modulo 7; for example, position 9 gives 2,
                    // which keeps the default key 5.
                    int mod = step % 7;
                    int key = 5;
                    if (mod != 0) {
                        if (mod != 1) {
                            if (mod != 2) {
                                key = mod != 3 ? mod != 4 ? mod != 5 ? 2 : 118 : 90 : 83;
                            }
                        } else {
                            key = 98;
                        }
                    } else {
                        key = 37;
                    }
                    data[i] = (char) (ch ^ key);
                    step++;
                    if (len != 0) {
                        break;
                    }
                    i = len;
                }
                i = step;
            } while (len > i);
        }
        // The XOR-ed characters still pass through StringDecoder before they are used as the
        // header name.
        authHeaderName = StringDecoder.decode(data);
    }
}
