package org.eldatia.mintlib;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * One poll of the live chat: sends the message being typed (when there is one) and hands each
 * item of the reply's list (the chat's messages) to the callback. The path and the keys are
 * hidden texts, as in the other request classes, so they stay "".
 */
public final class ChatRequest implements ErrorCallback {
    public final Context context;
    public final String message;
    public final ResultCallback callback;

    public ChatRequest(Context context, String message, android.support.v4.media.BaseResultCallback callback) {
        this.context = context;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public final void onError(int code, String text) {
        if (code != 1) {
            callback.onError(code, text);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        if (message != null && !message.isEmpty()) {
            params.put("", message);
        }
        ServerApi.postWithParams(context, ApiConfig.baseUrl + "", params, DeviceInfo.getStoredId(context), false, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONArray items = json.optJSONArray("");
                if (items == null) {
                    callback.onError(0, "no list");
                } else {
                    callback.onListResult(FaqResponseHandler.entries(items));
                }
            }

            @Override
            public void onError(int status, String reason) {
                callback.onError(status, reason);
            }
        });
    }
}
