/*
 * Routes an error callback. A response code of 1 triggers a POST to the base URL plus the decoded
 * path plus the stored wall token; the request sends the stored device id, and the reply goes to a
 * ResultResponseHandler built on this handler. Other codes, and code 1 when DeviceInfo.revision is
 * nonzero, go straight to the result listener unchanged.
 */
package org.eldatia.mintlib;

import android.content.Context;

import com.oblario.offers.games.GuessWord;

import unnamed.StringDecoder;

public final class ResendErrorHandler implements ErrorCallback {
    public final String key;
    public static final String path;
    public final Context context;
    public final ResultCallback listener;

    public ResendErrorHandler(Context ctx, String wallToken, GuessWord.ResultHandler host) {
        context = ctx;
        key = wallToken;
        listener = host;
    }

    @Override
    public void onError(int responseCode, String message) {
        if (responseCode == 1) {
            ServerApi.post(context, ApiConfig.baseUrl + path + key,
                    DeviceInfo.getStoredId(context),
                    new ResultResponseHandler(this));
            // With revision 0, the posted request's handler owns the outcome, so the listener does
            // not hear this code and message. Otherwise it hears them at once.
            if (DeviceInfo.revision == 0)
                return;
        }

        listener.onError(responseCode, message);
    }

    // Decodes the request path, masked with a 7-step XOR key.
    static {
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int step = index % 7;
            chars[index] ^= step == 0 ? 87 : step == 1 ? 113 : step == 2 ? 86 : step == 3 ? 104
                    : step == 4 ? 54 : step == 5 ? 119 : 82;
            index++;
        } while (index < chars.length);
        path = StringDecoder.validateInput(chars);
    }
}
