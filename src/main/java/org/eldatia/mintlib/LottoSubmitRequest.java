/*
 * Submits lotto numbers after onError gets code 1. The numbers string is appended to the base URL
 * and endpoint, and the request carries the stored device id. LottoSubmitResponseHandler turns the
 * reply fields into a map for the same callback. Other codes go straight to the callback.
 */
package org.eldatia.mintlib;

import android.content.Context;

public final class LottoSubmitRequest implements ErrorCallback {

    public final Context context;
    public final ResultCallback callback;
    public final String numbers;
    public static final String endpoint;

    // Strings are stored XOR-masked with a key that repeats every 7 chars
    static {
        char[] cs = "".toCharArray();
        for (int i = 0; i < cs.length; i++) {
            int k = i % 7;
            cs[i] = (char) (cs[i] ^ (k == 0 ? 101 : k == 1 ? 17 : k == 2 ? 67 : k == 3 ? 106 : k == 4 ? 121 : k == 5 ? 59 : 94));
        }
        endpoint = unnamed.TextUtil.fromChars(cs);
    }

    public LottoSubmitRequest(Context context, String numbers, com.oblario.offers.games.GameCallback callback) {
        this.context = context;
        this.numbers = numbers;
        this.callback = callback;
    }
    @Override
    public final void onError(int code, String message) {
        int flag = DeviceInfo.flag;
        if(code == 1) {

            // numbers is appended without any encoding; a null numbers would add the literal text
            // "null" to the URL.
            ServerApi.post(context, new StringBuilder().append(ApiConfig.baseUrl)
                            .append(endpoint).append(numbers).toString(),
                    DeviceInfo.getStoredId(context), new LottoSubmitResponseHandler(this));
            // A nonzero DeviceInfo.flag lets code 1 also reach callback.onError after the post.
            if (flag == 0) {
                return;
            }
        }
        callback.onError(code, message);
    }
}
