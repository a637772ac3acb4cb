/*
 * Sends the terms request when onError gets code 1. The request carries a null token rather than
 * the stored device id, and TermsReplyCallback, which holds this instance, handles the reply. Any
 * other code is passed on to callback unchanged.
 */
package org.eldatia.mintlib;

import android.content.Context;

import com.oblario.offers.Tos;

public final class TosRequest implements ErrorCallback {

    public final Context context;
    public final ResultCallback callback;

    public TosRequest(Context context, Tos.TosCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onError(int code, String message) {
        boolean revisionSet = DeviceInfo.revision != 0;
        if (code == 1) {
            String token = null;
            String target = ApiConfig.baseUrl + endpoint;
            ServerApi.post(context, target, token, new com.unity3d.services.core.device.reader.TermsReplyCallback(this));
            // Only when DeviceInfo.revision is non-zero does the call also fall through and report
            // the code and message to callback after posting.
            if (!revisionSet) {
                return;
            }
        }
        callback.onError(code, message);
    }

    public static final String endpoint;

    static {
        // XOR-masked text
        char[] chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int position = index % 7;
            int mask = position != 0
                    ? position != 1 ? position != 2 ? position != 3 ? position != 4 ? position != 5 ? 50 : 127 : 54 : 21 : 10 : 32
                    : 18;
            chars[index] = (char) (chars[index] ^ mask);
        }
        endpoint = unnamed.Strings.fromChars(chars);
    }
}
