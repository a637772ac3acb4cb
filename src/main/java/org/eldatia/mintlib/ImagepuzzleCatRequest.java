/*
 * On code 1, posts the stored device id to the category address and lets ResultParser handle the
 * reply; other codes, and code 1 when DeviceInfo.revision is nonzero, go to the callback.
 */
package org.eldatia.mintlib;

import android.content.Context;

import com.oblario.offers.games.ImagepuzzleCatCallback;

import unnamed.StringDecoder;

public final class ImagepuzzleCatRequest
implements ErrorCallback {
    public final Context context;
    public final ResultCallback callback;
    public static final String urlSuffix;

    public ImagepuzzleCatRequest(Context context, ImagepuzzleCatCallback imagepuzzleCatCallback) {
        this.context = context;
        this.callback = imagepuzzleCatCallback;
    }

    @Override
    public final void onError(int code, String message) {
        int revision = DeviceInfo.revision;
        if (code == 1) {
            ServerApi.post(this.context, ApiConfig.baseUrl + urlSuffix, DeviceInfo.getStoredId(this.context), new ResultParser(this));
            if (revision == 0) return;
        }
        this.callback.onError(code, message);
    }

    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        // XOR-decodes the characters with a repeating seven-value key
        if (length <= 1 || length > index) {
            do {
                int position = index;
                // The inner loop breaks after one character whenever the array is non-empty, so
                // each outer pass decodes one char and sets index to the next position.
                while (true) {
                    char current = chars[index];
                    int keyIndex = position % 7;
                    // As char codes, the keys for slots 0 to 6 are 38, 114, 17, 88, 69, 112 and
                    // 66.
                    char key = keyIndex != 0 ? (keyIndex != 1 ? (keyIndex != 2 ? (keyIndex != 3 ? (keyIndex != 4 ? (keyIndex != 5 ? 'B' : 'p') : 'E') : 'X') : '\u0011') : 'r') : '&';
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
        urlSuffix = StringDecoder.decode(chars);
    }
}
