package org.eldatia.mintlib;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import unnamed.StringDecoder;

public final class HeaderRequest
extends StringRequest {
    public final DebugAuthRequest source;
    public static final String headerKey;

    public HeaderRequest(DebugAuthRequest source, String url, androidx.work.impl.ReplyListener listener) {
        super(Request.Method.POST, url, listener, null);
        this.source = source;
    }

    @Override
    public final Map getHeaders() {
        HashMap headers = new HashMap();
        headers.put(headerKey, this.source.auth);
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
                    char key = keyIndex != 0 ? (keyIndex != 1 ? (keyIndex != 2 ? (keyIndex != 3 ? (keyIndex != 4 ? (keyIndex != 5 ? '\u0004' : 'm') : '%') : '?') : '%') : '|') : 'D';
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
        headerKey = StringDecoder.decode(chars);
    }
}
