package org.eldatia.mintlib;

import android.content.Context;

import org.json.JSONObject;

/**
 * A request for one path under the base URL ("me/del", "gift/..", a setting such as "devkey"),
 * sent with the stored id when auth is set. The reply's message goes to onSuccess, or its status
 * and message to onError when the status is below 1. The path's prefix and the reply's keys are
 * hidden texts, as in the other request classes, so they stay "".
 */
public final class ApiRequest implements ErrorCallback {
    public final Context context;
    public final String path;
    public final boolean auth;
    public final ResultCallback callback;

    public ApiRequest(Context context, String path, boolean auth, ResultCallback callback) {
        this.context = context;
        this.path = path;
        this.auth = auth;
        this.callback = callback;
    }

    @Override
    public final void onError(int code, String message) {
        if (code == 1) {
            ServerApi.post(context, ApiConfig.baseUrl + "" + path, auth ? DeviceInfo.getStoredId(context) : null, new JsonCallback() {
                @Override
                public void onSuccess(JSONObject json) {
                    int status = json.optInt("", 1);
                    String text = json.optString("", null);
                    if (status < 1) {
                        callback.onError(status, text);
                    } else {
                        callback.onSuccess(text);
                    }
                }

                @Override
                public void onError(int status, String text) {
                    callback.onError(status, text);
                }
            });
        } else {
            callback.onError(code, message);
        }
    }
}
