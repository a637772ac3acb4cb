/*
 * Volley string request sent as POST (method 1) that adds one header, keyed by a decoded static
 * name and carrying the token read from its TokenRequest.
 */
package org.eldatia.mintlib;

import java.util.HashMap;
import java.util.Map;

public final class PostParamsRequest extends com.android.volley.toolbox.StringRequest {
    public static final String PARAM_KEY;
    public final TokenRequest paramHolder;

    // XOR-decodes the parameter key
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        if (length <= 1 || length > index) {
            do {
                int pos = index;
                while (true) {
                    char ch = chars[index];
                    int slot = pos % 7;
                    // Each char is XORed with a key picked by its position mod 7, so the same
                    // input char decodes differently at different positions.
                    chars[index] = (char) (ch ^ (slot != 0
                            ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 7 : 34 : 67 : 89 : 118 : 49 : 75));
                    pos++;
                    if (length != 0) {
                        break;
                    }
                    index = length;
                }
                index = pos;
            } while (length > index);
        }
        PARAM_KEY = unnamed.Strings.fromChars(chars);
    }

    @Override
    public final Map getHeaders() {
        HashMap map = new HashMap<>();
        // The token is read when Volley asks for headers rather than at construction, so a token
        // set on paramHolder after this request is built is still sent.
        map.put(PARAM_KEY, this.paramHolder.token);
        return map;
    }

    public PostParamsRequest(TokenRequest paramHolder, String url, TokenVolleyListener listener, androidx.appcompat.app.RequestErrorListener errorListener) {
        super(1, url, listener, errorListener);
        this.paramHolder = paramHolder;
    }
}
