package org.eldatia.mintlib;

import app.ui.click.PlaybackUtils;

import org.json.JSONObject;

import unnamed.ErrorInfo;
import unnamed.StringDecoder;

/**
 * Listener for endpoints that wrap their payload in a specific JSON field.
 * Forwards the inner payload to the original callback.
 */
public final class PayloadResponseHandler implements JsonCallback {

    /**
     * Name of the field holding the payload.
     */
    public static final String dataKey;

    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= mask(i);
        }
        dataKey = StringDecoder.fromChars(chars);
    }

    /**
     * Owner containing the original callback.
     */
    public final ResultOwner owner;

    /**
     * XOR mask applied to the character at the given position of the encoded key.
     */
    private static int mask(int index) {
        switch (index % 7) {
            case 0: return 49;
            case 1: return 56;
            case 2: return 55;
            case 3: return 98;
            case 4: return 120;
            case 5: return 32;
            default: return 2;
        }
    }

    public PayloadResponseHandler(ResultOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(int code, String message) {
        this.owner.callback.onError(code, message);
    }

    @Override
    public final void onSuccess(JSONObject response) {
        try {
            this.owner.callback.onSuccess(response.getString(dataKey));
        }catch (Exception e) {
            PlaybackUtils.reportException(e, ErrorInfo.withPrefix(""), this.owner.callback, 0);
        }
    }
}
