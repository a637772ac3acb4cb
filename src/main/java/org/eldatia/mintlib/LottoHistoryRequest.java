/*
 * Loads lotto history once onError gets code 1. It posts to the base URL plus prefix with the
 * stored device id, and a JsonListCallback wrapping this request receives the reply. Any other
 * code goes directly to the delegate. The prefix is unmasked once, when the class loads.
 */
package org.eldatia.mintlib;

import android.content.Context;

import com.oblario.offers.games.GameCallback;

public final class LottoHistoryRequest implements ErrorCallback {
    public static final String prefix;
    public final Context context;
    public final ResultCallback delegate;

    // Unmasks the endpoint path with a XOR mask that repeats every seven characters
    static {
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int key;
            // The switch picks one of seven masks from index % 7, so position 7 reuses the mask of
            // position 0.
            switch (index % 7) {
                case 0:
                    key = 1;
                    break;
                case 1:
                    key = 37;
                    break;
                case 2:
                    key = 114;
                    break;
                case 3:
                    key = 29;
                    break;
                case 4:
                    key = 72;
                    break;
                case 5:
                    key = 86;
                    break;
                default:
                    key = 127;
                    break;
            }
            chars[index] ^= key;
            index++;
        } while (index < chars.length);
        prefix = unnamed.StringDecoder.fromChars(chars);
    }

    public LottoHistoryRequest(Context context, GameCallback callback) {
        this.context = context;
        this.delegate = callback;
    }

    @Override
    public final void onError(int code, String message) {
        // revision is read before the post; if it is nonzero, code 1 also reaches the delegate's
        // onError after the request goes out.
        int revision = DeviceInfo.revision;
        if (code == 1) {
            // prefix is used as it stands with nothing appended, unlike the submit request, which
            // adds its numbers to the URL.
            ServerApi.post(this.context, ApiConfig.baseUrl + prefix, DeviceInfo.getStoredId(this.context), new JsonListCallback(this));
            if (revision == 0) {
                return;
            }
        }
        this.delegate.onError(code, message);
    }
}
