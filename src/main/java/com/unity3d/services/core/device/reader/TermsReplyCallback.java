/*
 * Passes a JSON reply on to the TosRequest's callback. A success hands on one string field; if
 * reading it throws, the result is onError with code 0 and the exception's message. Errors pass
 * through unchanged.
 */
package com.unity3d.services.core.device.reader;

import org.eldatia.mintlib.JsonCallback;
import org.eldatia.mintlib.TosRequest;
import org.json.JSONObject;

/** The terms reply: its text (under a hidden key, "") goes to the terms screen. */
public final class TermsReplyCallback implements JsonCallback {
    public final TosRequest request;

    public TermsReplyCallback(TosRequest request) {
        this.request = request;
    }

    @Override
    public void onSuccess(JSONObject json) {
        try {
            request.callback.onSuccess(json.getString(""));
        } catch (Exception e) {
            request.callback.onError(0, "" + e.getMessage());
        }
    }

    @Override
    public void onError(int code, String message) {
        request.callback.onError(code, message);
    }
}
