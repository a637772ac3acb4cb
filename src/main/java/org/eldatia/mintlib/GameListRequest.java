/*
 * On code 1, posts the stored device id to the list address that ends in the game name and lets
 * ListResponseHandler parse the reply; other codes go straight to the callback.
 */
package org.eldatia.mintlib;

import android.content.Context;

public final class GameListRequest implements ErrorCallback {

    public final Context context;
    public final String name;
    public final ResultCallback callback;
    public static final String endpoint;

    // Strings are stored XOR-masked with a key that repeats every 7 chars
    static {
        char[] cs = "".toCharArray();
        for (int i = 0; i < cs.length; i++) {
            int k = i % 7;
            // Keys for positions 0 to 6 modulo 7 are 75, 2, 48, 71, 12, 25 and 75, so positions 0,
            // 6 and 7 all use 75.
            cs[i] = (char) (cs[i] ^ (k == 0 ? 75 : k == 1 ? 2 : k == 2 ? 48 : k == 3 ? 71 : k == 4 ? 12 : k == 5 ? 25 : 75));
        }
        endpoint = unnamed.TextUtil.fromChars(cs);
    }

    public GameListRequest(Context context, String name, android.support.v4.media.BaseResultCallback callback) {
        this.context = context;
        this.name = name;
        this.callback = callback;
    }
    @Override
    public final void onError(int code, String message) {
        int flag = DeviceInfo.flag;
        if(code == 1) {

            ServerApi.post(context, new StringBuilder().append(ApiConfig.baseUrl).append(endpoint)
                    .append(name).toString(),
                    DeviceInfo.getStoredId(context),
                    new ListResponseHandler(this));
            // With DeviceInfo.flag at 0 the post ends the call; otherwise the callback also
            // receives code 1 and the message.
            if (flag == 0) {
                return;
            }
        }
        callback.onError(code, message);
    }
}
