package org.eldatia.mintlib;

import android.content.Context;

import unnamed.Strings;

public final class DebugAuthRequest implements ErrorCallback {
    public final String auth;
    public final Context context;

    public DebugAuthRequest(String auth, Context context) {
        this.auth = auth;
        this.context = context;
    }

    public static final String[] keys;

    static {
        // Each segment is XORed with a repeating seven-value key
        String[] decoded = new String[2];
        char length = '\u0007';
        int index = -1;
        int count = 0;
        while (true) {
            int start = index + 1;
            char[] chars = android.support.v4.media.session.SegmentChars.slice(start, length, "", start);
            int pos = 0;
            do {
                int k = pos % 7;
                chars[pos] = (char) (chars[pos] ^ (k != 0
                        ? k != 1 ? k != 2 ? k != 3 ? k != 4 ? k != 5 ? 41 : 73 : 68 : 2 : 36 : 66 : 39));
                pos++;
            } while (pos < chars.length);
            decoded[count++] = Strings.fromChars(chars);
            index = start + length;
            if (index >= 16) {
                break;
            }
            length = "".charAt(index);
        }
        keys = decoded;
    }

    @Override
    public final void onError(int code, String message) {
        if (code == 1) {
            ServerApi.isDebugMode = false;
            HeaderRequest request = new HeaderRequest(DebugAuthRequest.this, keys[1]+ApiConfig.apiPath+keys[0], new androidx.work.impl.ReplyListener(DebugAuthRequest.this, 11));
            ApiConfig.requestQueue(context.getApplicationContext()).add(request);
        }
    }
}
