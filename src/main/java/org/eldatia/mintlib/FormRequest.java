/*
 * Builds a Volley JSON request that posts the given body to the URL and reports results through
 * the encrypted-response listener and the error forwarder. It adds one header, keyed by the
 * unmasked tokenKey, when a token is supplied.
 */
package org.eldatia.mintlib;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class FormRequest extends com.android.volley.toolbox.JsonObjectRequest {
    public static final String tokenKey;
    public final String token;

    // Unmasks the header key with a XOR mask that repeats every seven characters
    static {
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 7) {
                case 0:
                    key = 94;
                    break;
                case 1:
                    key = 119;
                    break;
                case 2:
                    key = 11;
                    break;
                case 3:
                    key = 89;
                    break;
                case 4:
                    key = 123;
                    break;
                case 5:
                    key = 56;
                    break;
                default:
                    key = 60;
                    break;
            }
            chars[index] ^= key;
            index++;
        } while (index < chars.length);
        tokenKey = unnamed.StringDecoder.fromChars(chars);
    }

    /**
     * The token may be null. In that case the request is sent with no headers from this class.
     */
    public FormRequest(String url, JSONObject body, EncryptedResponseListener listener, ErrorForwarder errorListener, String token) {
        super(url, body, listener, errorListener);
        this.token = token;
    }

    @Override
    public final Map getHeaders() {
        HashMap headers = new HashMap();
        if (this.token != null) {
            headers.put(tokenKey, this.token);
        }
        return headers;
    }
}
