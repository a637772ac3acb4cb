/*
 * Loads the slot game's settings: code 1 posts the stored device id to the base URL plus a decoded
 * endpoint, and JsonMapParser gets the reply. Any other code reaches the callback.
 */
package org.eldatia.mintlib;

import android.content.Context;

import com.oblario.offers.games.Slot;

public final class SlotConfigRequest implements ErrorCallback {

    public final ResultCallback callback;
    public final Context context;
    public static final String endpoint;

    // Strings are stored XOR-masked with a key that repeats every 7 chars
    static {
        char[] cs = "".toCharArray();
        for (int i = 0; i < cs.length; i++) {
            int k = i % 7;
            cs[i] = (char) (cs[i] ^ (k == 0 ? 77 : k == 1 ? 8 : k == 2 ? 41 : k == 3 ? 22 : k == 4 ? 97 : k == 5 ? 99 : 47));
        }
        // Set once when the class loads and shared by every request.
        endpoint = unnamed.TextUtil.fromChars(cs);
    }

    public SlotConfigRequest(Context context, Slot.Callback callback) {
        this.context = context;
        this.callback = callback;
    }
    @Override
    public final void onError(int code, String message) {
        // If DeviceInfo.flag is nonzero, a code-1 call also passes code and message on to the
        // callback after posting.
        int flag = DeviceInfo.flag;
        if(code == 1) {
            ServerApi.post(context, new StringBuilder().append(ApiConfig.baseUrl).append(endpoint).toString(),
                    DeviceInfo.getStoredId(context),
                    new JsonMapParser(this));
            if (flag == 0) {
                return;
            }
        }
        callback.onError(code, message);
    }
}
