package org.eldatia.mintlib;

import android.content.Context;

/** The support messages of this user (SupportResponseHandler reads them). */
public final class SupportRequest implements ErrorCallback {
    public final Context context;
    public final ResultCallback callback;

    public SupportRequest(Context context, android.support.v4.media.BaseResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onError(int code, String message) {
        if (code == 1) {
            // the path is a hidden text, as in the other request classes, so it stays ""
            ServerApi.post(context, ApiConfig.baseUrl + "", DeviceInfo.getStoredId(context), new SupportResponseHandler(this));
        } else {
            callback.onError(code, message);
        }
    }
}
