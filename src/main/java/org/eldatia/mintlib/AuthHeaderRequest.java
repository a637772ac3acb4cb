/*
 * Sends a Volley JSON request that carries one extra header. The header's name is fixed for the
 * whole class by the static block, and its value is supplied per request. The
 * configResponseHandler receives parsed responses and the callbackAdapter receives errors, as
 * Volley's listener and error listener.
 */
package org.eldatia.mintlib;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.toolbox.JsonObjectRequest;
import com.oblario.offers.chatsupp.CallbackAdapter;

import unnamed.StringDecoder;

public final class AuthHeaderRequest
extends JsonObjectRequest {
    public final String headerValue;
    public static final String headerKey;

    public AuthHeaderRequest(String url, JSONObject jsonObject, ConfigResponseHandler configResponseHandler, CallbackAdapter callbackAdapter, String value) {
        super(url, jsonObject, configResponseHandler, callbackAdapter);
        this.headerValue = value;
    }

    /**
     * Builds a new map on each call that holds only this single name/value pair. headerKey is
     * already set when this runs, because the static block completes at class initialization,
     * before any instance exists.
     */
    @Override
    public final Map getHeaders() {
        HashMap headers = new HashMap();
        headers.put(headerKey, this.headerValue);
        return headers;
    }

    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        // XOR-decodes the characters with a repeating seven-value key
        if (length <= 1 || length > index) {
            do {
                int position = index;
                while (true) {
                    char current = chars[index];
                    int keyIndex = position % 7;
                    char key = keyIndex != 0 ? (keyIndex != 1 ? (keyIndex != 2 ? (keyIndex != 3 ? (keyIndex != 4 ? (keyIndex != 5 ? 'B' : '_') : ';') : '&') : 'n') : '\u0014') : '2';
                    chars[index] = (char)(current ^ key);
                    ++position;
                    if (length != 0) {
                        break;
                    }
                    index = length;
                }
                index = position;
            } while (length > index);
        }
        // headerKey is final, so it is assigned only once, after the loop has rewritten every
        // character in place.
        headerKey = StringDecoder.decode(chars);
    }
}
