package org.eldatia.mintlib;

import android.content.Context;

/** The user's profile, with the name of the user's country (CountryInfoHandler). */
public final class ProfileInfoRequest implements ErrorCallback {
    public final Context context;
    public final ResultCallback listener;

    public ProfileInfoRequest(Context context, android.support.v4.media.BaseResultCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onError(int code, String message) {
        if (code == 1) {
            // the path is a hidden text, as in the other request classes, so it stays ""
            ServerApi.post(context, ApiConfig.baseUrl + "", DeviceInfo.getStoredId(context), new CountryInfoHandler(this));
        } else {
            listener.onError(code, message);
        }
    }
}
