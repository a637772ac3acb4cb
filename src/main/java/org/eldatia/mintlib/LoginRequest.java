/*
 * Handles the failure of a login call. On error code 1 it re-posts the stored params to a URL
 * built from the API base URL, two unpacked strings and the key, and passes the reply to a
 * PreferencesResponseHandler bound to this request. Other codes go straight to the callback. The
 * static block fills keys by unmasking segments with a seven-value XOR cycle.
 */
package org.eldatia.mintlib;

import android.content.Context;

import com.oblario.offers.account.Login.LoginCallback;

import java.util.HashMap;

public final class LoginRequest implements ErrorCallback {

    public final Context context;
    public final HashMap params;
    public final ResultCallback callback;
    public final String key;
    public static final String[] keys;

    // The packed source holds XOR-masked segments; the char after a segment gives the next segment's length
    static {
        String[] decoded = new String[2];
        int count = 0;
        int pos = 0;
        int length = 5;
        while (true) {
            char[] cs = android.support.v4.media.session.SegmentChars.slice(pos, length, "", pos);
            for (int i = 0; i < cs.length; i++) {
                int k = i % 7;
                cs[i] = (char) (cs[i] ^ (k == 0 ? 5 : k == 1 ? 89 : k == 2 ? 46 : k == 3 ? 100 : k == 4 ? 101 : k == 5 ? 97 : 123));
            }
            decoded[count++] = unnamed.TextUtil.fromChars(cs);
            int end = pos + length;
            // Unpacking stops once a segment ends at or past position 11, and each result goes
            // into the two-slot array.
            if (end >= 11) {
                break;
            }
            length = "".charAt(end);
            pos = end + 1;
        }
        keys = decoded;
    }

    public LoginRequest(Context context, String key, HashMap params, LoginCallback callback) {
        this.context = context;
        this.key = key;
        this.params = params;
        this.callback = callback;
    }
    @Override
    public final void onError(int code, String message) {
        // DeviceInfo.flag is read once. When it is 0, code 1 only re-posts; with any other value
        // code 1 also reaches callback.onError.
        int flag = DeviceInfo.flag;
        if(code == 1) {
            // Pieces are joined in this order: base URL, keys[1], key, keys[0].
            ServerApi.postWithParams(context, new StringBuilder().append(ApiConfig.baseUrl).append(keys[1])
                    .append(key).append(keys[0]).toString(), params, null, true, new PreferencesResponseHandler(this));
            if (flag == 0) {
                return;
            }
        }
        callback.onError(code, message);
    }
}
