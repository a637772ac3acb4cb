package org.eldatia.mintlib;

import android.content.Context;

import com.oblario.offers.games.QuizResultCallback;

import unnamed.StringDecoder;

/**
 * Error callback that issues a follow-up request when the error code is 1
 * and forwards every other error to the wrapped callback.
 */
public final class QuizHintRequest implements ErrorCallback {

    /**
     * Path part used when building the follow-up endpoint.
     */
    public static final String retryTag;

    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= mask(i);
        }
        retryTag = StringDecoder.fromChars(chars);
    }

    /**
     * Context required to reuse Volley queues.
     */
    public final Context context;
    /**
     * Identifier appended to the endpoint call.
     */
    public final String tag;
    /**
     * Callback invoked with errors other than code 1.
     */
    public final ResultCallback listener;

    /**
     * XOR mask applied to the character at the given position of the encoded tag.
     */
    private static int mask(int index) {
        switch (index % 7) {
            case 0: return 78;
            case 1: return 2;
            case 2: return 96;
            case 3: return 103;
            case 4: return 11;
            case 5: return 101;
            default: return 66;
        }
    }

    public QuizHintRequest(Context context, String tag, QuizResultCallback listener) {
        this.context = context;
        this.tag = tag;
        this.listener = listener;
    }

    @Override
    public final void onError(int rCode, String result) {
        if (rCode == 1) {
            String url = ApiConfig.baseUrl + QuizHintRequest.retryTag + this.tag;
            ServerApi.post(this.context, url, DeviceInfo.getStoredId(this.context), new JsonResponseHandler(this));
        } else {
            this.listener.onError(rCode, result);
        }
    }
}
