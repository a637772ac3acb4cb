package org.eldatia.mintlib;

import android.content.Context;

/** The videos on offer, each with the time left to watch it (TimedListResponseListener). */
public final class YtLoader implements ErrorCallback {
    public final Context context;
    public final ResultCallback callback;

    public YtLoader(Context context, android.support.v4.media.BaseResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onError(int code, String message) {
        if (code == 1) {
            // the path is a hidden text, as in the other request classes, so it stays ""
            ServerApi.post(context, ApiConfig.baseUrl + "", DeviceInfo.getStoredId(context), new TimedListResponseListener(this));
        } else {
            callback.onError(code, message);
        }
    }
}
