/*
 * Posts to the base URL plus endpoint with the stored device id and hands the reply to a
 * UserParser built on this request, which can reach its context and callback. The endpoint is
 * unmasked once in the static block when the class loads.
 */
package org.eldatia.mintlib;

import android.content.Context;

import com.oblario.offers.games.Lotto;

/**
 * Handles error code 1 by issuing a follow-up request; other errors go to
 * the wrapped callback.
 */
public final class LottoLoadRequest implements ErrorCallback {

    public final Context context;
    public final ResultCallback callback;

    public LottoLoadRequest(Context ctx, Lotto.LoadCallback chainedCallback) {
        context = ctx;
        callback = chainedCallback;
    }

    @Override
    public final void onError(int code, String message) {
        // revisionSet is captured before the post; when it is true, code 1 also falls through, so
        // the callback receives onError after the follow-up request starts.
        boolean revisionSet = DeviceInfo.revision != 0;
        if (code == 1) {
            String deviceId = DeviceInfo.getStoredId(context);
            String url = ApiConfig.baseUrl + endpoint;
            ServerApi.post(context, url, deviceId, new UserParser(this));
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
            // The nested conditional maps index % 7 to a mask, with position 0 taking the
            // outermost else branch; the cycle restarts at index 7.
            int mask = position != 0
                    ? position != 1 ? position != 2 ? position != 3 ? position != 4 ? position != 5 ? 8 : 49 : 105 : 40 : 105 : 11
                    : 81;
            chars[index] = (char) (chars[index] ^ mask);
        }
        endpoint = unnamed.Strings.fromChars(chars);
    }
}
