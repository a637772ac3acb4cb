package org.eldatia.mintlib;

import android.content.Context;

import com.oblario.offers.games.QuizResultCallback;

import unnamed.StringDecoder;

/**
 * The quiz hint: on go it asks which options of the quiz to hide; every other
 * code goes to the callback.
 */
public final class QuizHintRequest implements ErrorCallback {

    /**
     * Path part of the hint request.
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
     * The quiz whose hint is asked, appended to the path.
     */
    public final String quizId;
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

    public QuizHintRequest(Context context, String quizId, QuizResultCallback listener) {
        this.context = context;
        this.quizId = quizId;
        this.listener = listener;
    }

    @Override
    public final void onError(int code, String message) {
        if (code == 1) {
            String url = ApiConfig.baseUrl + QuizHintRequest.retryTag + this.quizId;
            ServerApi.post(this.context, url, DeviceInfo.getStoredId(this.context), new JsonResponseHandler(this));
        } else {
            this.listener.onError(code, message);
        }
    }
}
