/*
 * On code 1, posts the stored device id to an address ending in the slot index and passes the
 * reply to GuessWordHintHandler, which reports the letter or an error to the listener.
 */
package org.eldatia.mintlib;

import android.content.Context;

import com.oblario.offers.games.GuessWordCallback;

import unnamed.Texts;

public final class GuessWordHintRequest implements ErrorCallback {
    public static final String urlSuffix;

    public final Context context;
    public final ResultCallback listener;
    public final int index;

    static {
        char[] chars = "".toCharArray();
        int i = 0;
        // XOR each character with a key that repeats every seven positions
        do {
            int mod = i % 7;
            // Keys for positions 0 to 6 modulo 7 are 38, 19, 122, 27, 15, 112 and 65; position 10
            // is 10 % 7 = 3, so it gets key 27.
            chars[i] = (char) (chars[i] ^ (mod == 0 ? 38 : mod == 1 ? 19 : mod == 2 ? 122 : mod == 3 ? 27 : mod == 4 ? 15 : mod == 5 ? 112 : 65));
            i++;
        } while (i < chars.length);
        urlSuffix = Texts.of(chars);
    }

    public GuessWordHintRequest(Context context, int index, GuessWordCallback listener) {
        this.context = context;
        this.index = index;
        this.listener = listener;
    }

    @Override
    public final void onError(int code, String message) {
        int debug = DeviceInfo.revision;
        if (code == 1) {
            // The int index is appended as decimal text, so index 4 ends the address in 4.
            ServerApi.post(context, ApiConfig.baseUrl + urlSuffix + index, DeviceInfo.getStoredId(context), new GuessWordHintHandler(this));
            if (debug == 0) return;
        }
        listener.onError(code, message);
    }
}
