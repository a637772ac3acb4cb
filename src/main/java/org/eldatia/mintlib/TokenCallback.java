package org.eldatia.mintlib;

import android.content.Context;

import org.json.JSONObject;

/** Tells the server that the signed-in account's device was turned away at start. */
public final class TokenCallback implements ErrorCallback {
    public final String token;
    public final Context context;

    public TokenCallback(String token, Context context) {
        this.token = token;
        this.context = context;
    }

    @Override
    public final void onError(int code, String message) {
        if (code == 1) {
            // the start screen already shows the rejection; the reply changes nothing
            // the path is a hidden text, as in the other request classes, so it stays ""
            ServerApi.post(context, ApiConfig.baseUrl + "", token, new JsonCallback() {
                @Override
                public void onSuccess(JSONObject json) {
                }

                @Override
                public void onError(int status, String text) {
                }
            });
        }
    }
}
