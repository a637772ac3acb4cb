/*
 * On code 1, builds a URL from the base URL, keys[1], the tag, keys[0] and the path, in that
 * order. It posts that URL with the stored device id and hands the reply to LinkResponseHandler,
 * which holds this request. Any other code goes to the callback. The two keys are decoded once, at
 * class initialisation, from length-prefixed segments.
 */
package org.eldatia.mintlib;

import android.content.Context;

import com.oblario.offers.games.QuizCallback;

import unnamed.StringDecoder;

public final class QuizRequest implements ErrorCallback {

    public final Context context;
    public final String tag;
    public final String path;
    public final ResultCallback callback;
    public static final String[] keys = decodeKeys();

    public QuizRequest(Context context, String tag, String path, QuizCallback callback) {
        this.context = context;
        this.tag = tag;
        this.path = path;
        this.callback = callback;
    }

    // The lookup keys are stored XOR-masked as length-prefixed segments
    private static String[] decodeKeys() {
        String[] result = new String[2];
        int index = 0;
        int start = 0;
        char length = 4;
        // Starting at 0 with length 4, the first key covers positions 0 to 3. The second key's
        // length is read at position 4, and that key starts at 5. The mask restarts at slot 0 for
        // each key. Decoding stops once a segment ends at 26 or beyond, so the data may hold no
        // more than two keys.
        while (true) {
            char[] chars = android.support.v4.media.session.SegmentChars.slice(start, length, "", start);
            for (int j = 0; j < chars.length; j++) {
                chars[j] ^= mask(j);
            }
            result[index++] = StringDecoder.fromChars(chars);
            int end = start + length;
            if (end >= 26) {
                return result;
            }
            length = "".charAt(end);
            start = end + 1;
        }
    }

    private static int mask(int position) {
        switch (position % 7) {
            case 0: return 66;
            case 1: return 75;
            case 2: return 64;
            case 3: return 15;
            case 4: return 89;
            case 5: return 124;
            default: return 2;
        }
    }

    @Override
    public final void onError(int code, String message) {
        if (code == 1) {
            String url = ApiConfig.baseUrl + keys[1] + tag + keys[0] + path;
            String userId = DeviceInfo.getStoredId(context);
            ServerApi.post(context, url, userId, new LinkResponseHandler(this));
        } else {
            callback.onError(code, message);
        }
    }
}
