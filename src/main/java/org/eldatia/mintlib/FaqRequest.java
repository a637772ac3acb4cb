/*
 * On code 1, posts the stored device id to the FAQ address and hands the reply to
 * FaqResponseHandler, which reads this object's callback; other codes go straight to the callback.
 */
package org.eldatia.mintlib;

import android.content.Context;

import com.oblario.offers.FaqRetryCallback;

import unnamed.Strings;

public final class FaqRequest implements ErrorCallback {
    public final Context context;
    public final ResultCallback callback;

    public FaqRequest(Context context, FaqRetryCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public static final String path;

    static {
        // Each char is XORed with a repeating seven-value key
        char[] chars = "".toCharArray();
        int pos = 0;
        do {
            int k = pos % 7;
            // Positions 0 to 6 modulo 7 take keys 41, 68, 15, 78, 59, 23 and 32; position 9 is 9 %
            // 7 = 2, so it gets key 15.
            chars[pos] = (char) (chars[pos] ^ (k != 0
                    ? k != 1 ? k != 2 ? k != 3 ? k != 4 ? k != 5 ? 32 : 23 : 59 : 78 : 15 : 68 : 41));
            pos++;
        } while (pos < chars.length);
        path = Strings.fromChars(chars);
    }

    @Override
    public final void onError(int errorType, String errorMessage) {
        int flag = DeviceInfo.flag;
        if (errorType == 1) {
            ServerApi.post(context, ApiConfig.baseUrl + path, DeviceInfo.getStoredId(context), new FaqResponseHandler(this));
            if (flag == 0) {
                return;
            }
        }
        callback.onError(errorType, errorMessage);
    }
}
