package org.eldatia.mintlib;

import android.content.Context;

/** The state of this user's event entry (StatusResponseHandler: 10 means none). */
public final class StatusRequest implements ErrorCallback {
    public final Context context;
    public final ResultCallback listener;

    public StatusRequest(Context context, android.support.v4.media.BaseResultCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onError(int code, String message) {
        if (code == 1) {
            // the path is a hidden text, as in the other request classes, so it stays ""
            ServerApi.post(context, ApiConfig.baseUrl + "", DeviceInfo.getStoredId(context), new StatusResponseHandler(this));
        } else {
            listener.onError(code, message);
        }
    }
}
