/*
 * Turns a successful JSON response into a single string: the value under messageKey goes to the
 * listener of the owning ScratchRequest. Transport errors are forwarded to that listener
 * unchanged.
 */
package org.eldatia.mintlib;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorInfo;

public final class StringResponseHandler implements JsonCallback {
    public static final String messageKey;
    public final ScratchRequest callback;

    // Unmasks the response key with a XOR mask that repeats every seven characters
    static {
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 7) {
                case 0:
                    key = 123;
                    break;
                case 1:
                    key = 119;
                    break;
                case 2:
                    key = 109;
                    break;
                case 3:
                    key = 11;
                    break;
                case 4:
                    key = 80;
                    break;
                case 5:
                    key = 14;
                    break;
                default:
                    key = 64;
                    break;
            }
            chars[index] ^= key;
            index++;
        } while (index < chars.length);
        messageKey = unnamed.StringDecoder.fromChars(chars);
    }

    public StringResponseHandler(ScratchRequest task) {
        this.callback = task;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        try {
            // getString throws JSONException when the key is absent, so a response without the
            // message field ends up in the error path below, not here.
            this.callback.listener.onSuccess(json.getString(messageKey));
        } catch (JSONException e) {
            // A parse failure is reported with code 0, and the exception text is appended to the
            // builder's starting text.
            this.callback.listener.onError(0, ErrorInfo.builder("").append(e.getMessage()).toString());
        }
    }

    @Override
    public final void onError(int code, String message) {
        this.callback.listener.onError(code, message);
    }
}
