package org.eldatia.mintlib;

import android.content.Context;

import com.oblario.offers.games.GuessWord;

import unnamed.StringDecoder;

/**
 * Error callback for Guess The Word flows that issues a follow-up request
 * when the error code is 1 and forwards every other error.
 */
public final class GuessWordSubmitRequest implements ErrorCallback {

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
     * Context to reuse Volley queues.
     */
    public final Context context;
    /**
     * Identifier appended to the endpoint call.
     */
    public final String tag;
    /**
     * Callback invoked for errors other than code 1.
     */
    public final ResultCallback listener;

    /**
     * XOR mask applied to the character at the given position of the encoded tag.
     */
    private static int mask(int index) {
        switch (index % 7) {
            case 0: return 80;
            case 1: return 6;
            case 2: return 91;
            case 3: return 66;
            case 4: return 71;
            case 5: return 119;
            default: return 35;
        }
    }

    public GuessWordSubmitRequest(Context context, String tag, GuessWord.RequestCallback listener) {
        this.context = context;
        this.tag = tag;
        this.listener = listener;
    }

    @Override
    public final void onError(int code, String message) {
        if (code == 1) {
            String url = ApiConfig.baseUrl + GuessWordSubmitRequest.retryTag + this.tag;
            ServerApi.post(this.context, url, DeviceInfo.getStoredId(this.context), new GuessWordSubmitHandler(this));
        } else {
            this.listener.onError(code, message);
        }
    }
}
