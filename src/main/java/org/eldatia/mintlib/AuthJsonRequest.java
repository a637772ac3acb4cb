package org.eldatia.mintlib;

import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * JsonObjectRequest subclass that appends the generated authorization header
 * so Volley can issue authenticated requests.
 */
public final class AuthJsonRequest extends JsonObjectRequest {

    /**
     * Identifier used when writing the auth header.
     */
    public static final String authHeaderName;

    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= mask(i);
        }
        authHeaderName = StringDecoder.fromChars(chars);
    }

    /**
     * The paid view whose stored id is sent as the auth header.
     */
    public final PPV activity;

    /**
     * XOR mask applied to the character at the given position of the encoded header name.
     */
    private static int mask(int index) {
        switch (index % 7) {
            case 0: return 88;
            case 1: return 46;
            case 2: return 43;
            case 3: return 24;
            case 4: return 82;
            case 5: return 9;
            default: return 123;
        }
    }

    /**
     * Stores the paid view and forwards setup to {@link JsonObjectRequest}.
     */
    public AuthJsonRequest(PPV activity, String url, JSONObject body,
                           ResponseHandler listener, ErrorResponder errorListener) {
        super(url, body, listener, errorListener);
        this.activity = activity;
    }

    /**
     * Inserts the generated authorization header value into Volley's headers.
     */
    @Override
    public final Map<String, String> getHeaders() {
    	HashMap<String, String> headers = new HashMap<>();
    	headers.put(AuthJsonRequest.authHeaderName, DeviceInfo.getStoredId(this.activity));
        return headers;
    }
}
