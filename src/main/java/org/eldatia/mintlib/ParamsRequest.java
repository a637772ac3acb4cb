/*
 * Builds a Volley GET request, since method 0 is Volley's GET. Its headers come from the JSON held
 * by response: when that JSON has the first key, the value is split and the first two pieces
 * become one header name and value. The two keys are decoded once, when the class loads.
 */
package org.eldatia.mintlib;

import java.util.HashMap;
import java.util.Map;

import unnamed.StringDecoder;

public final class ParamsRequest extends com.android.volley.toolbox.StringRequest {

    public final ResponseData response;
    public static final String[] keys = decodeKeys();

    public ParamsRequest(ResponseData response, String url, com.android.volley.Response.ErrorListener errorListener, ResponseListener responseListener) {
        super(0, url, responseListener, errorListener);
        this.response = response;
    }

    // The lookup keys are stored XOR-masked as length-prefixed segments
    private static String[] decodeKeys() {
        String[] result = new String[2];
        int index = 0;
        int start = 0;
        char length = 14;
        while (true) {
            char[] chars = android.support.v4.media.session.SegmentChars.slice(start, length, "", start);
            for (int j = 0; j < chars.length; j++) {
                chars[j] ^= mask(j);
            }
            result[index++] = StringDecoder.fromChars(chars);
            int end = start + length;
            if (end >= 29) {
                return result;
            }
            length = "".charAt(end);
            start = end + 1;
        }
    }

    /**
     * The XOR mask repeats every 7 characters and depends only on the position within a segment.
     */
    private static int mask(int position) {
        switch (position % 7) {
            case 0: return 5;
            case 1: return 100;
            case 2: return 104;
            case 3: return 68;
            case 4: return 78;
            case 5: return 15;
            default: return 97;
        }
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        if (response.json.has(keys[0])) {
            try {
                String[] pair = response.json.getString(keys[0]).split("");
                headers.put(pair[0], pair[1]);
            } catch (Exception ignored) {}
        }
        return headers;
    }
}
