/*
 * Fetches the referral list: on code 1 it posts the stored device id to the base URL plus a
 * decoded suffix, and SimpleResponseHandler reads the reply. Any other code goes straight to the
 * listener.
 */
package org.eldatia.mintlib;

import android.content.Context;

import com.oblario.offers.account.Refs;

import unnamed.Texts;

public final class RefsRequest implements ErrorCallback {

    public static final String urlSuffix;

    public final Context context;
    public final ResultCallback listener;

    static {
        char[] chars = "".toCharArray();
        int i = 0;
        // XOR each character with a key that repeats every seven positions
        do {
            int mod = i % 7;
            chars[i] = (char) (chars[i] ^ (mod == 0 ? 113 : mod == 1 ? 111 : mod == 2 ? 121 : mod == 3 ? 54 : mod == 4 ? 47 : mod == 5 ? 76 : 20));
            i++;
        } while (i < chars.length);
        // Built once when the class loads and shared by every request.
        urlSuffix = Texts.of(chars);
    }

    public RefsRequest(Context context, Refs.Callback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onError(int code, String message) {
        // If DeviceInfo.revision is nonzero, a code-1 call starts the post and also passes code
        // and message to the listener. If it is zero, only the post happens.
        int debug = DeviceInfo.revision;
        if (code == 1) {
            ServerApi.post(context, ApiConfig.baseUrl + urlSuffix, DeviceInfo.getStoredId(context), new SimpleResponseHandler(this));
            if (debug == 0) return;
        }
        this.listener.onError(code, message);
    }
}
