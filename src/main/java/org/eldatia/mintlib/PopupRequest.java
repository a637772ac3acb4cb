/*
 * Fetches one popup after onError reports code 1. The URL is the base URL, the masked suffix and
 * index + 1, so index 0 requests item 1. OptionalStringResponseHandler handles the reply for the
 * listener. Other codes go straight to the listener.
 */
package org.eldatia.mintlib;

import android.content.Context;

import com.oblario.offers.helper.PopupAr;
import com.oblario.offers.helper.PopupListener;

import unnamed.Texts;

public final class PopupRequest implements ErrorCallback {
    public static final String suffix;
    public final int index;
    public final Context context;
    public final ResultCallback listener;

    static {
        char[] chars = "".toCharArray();
        int i = 0;
        // XOR each character with a key that repeats every seven positions
        do {
            int mod = i % 7;
            chars[i] = (char) (chars[i] ^ (mod == 0 ? 33 : mod == 1 ? 3 : mod == 2 ? 32 : mod == 3 ? 37 : mod == 4 ? 15 : mod == 5 ? 85 : 41));
            i++;
        } while (i < chars.length);
        suffix = Texts.of(chars);
    }

    public PopupRequest(PopupAr context, int index, PopupListener listener) {
        this.context = context;
        this.index = index;
        this.listener = listener;
    }

    @Override
    public final void onError(int code, String message) {
        // The revision value, named debug here, decides whether code 1 also reaches
        // listener.onError; only zero stops after the post.
        int debug = DeviceInfo.revision;
        if (code == 1) {
            // index + 1 is parenthesised so it is added as a number before string concatenation;
            // without the parentheses, index 2 would append 21 rather than 3.
            ServerApi.post(context, ApiConfig.baseUrl + suffix + (index+1), DeviceInfo.getStoredId(context), new OptionalStringResponseHandler(this));
            if (debug == 0) return;
        }
        listener.onError(code, message);
    }
}
