package org.eldatia.mintlib;

import android.content.Context;

/**
 * The tournament-ticket request: on go it posts to the ticket path; the server's status and message
 * come back through StatusJsonResponseHandler to listener.
 */
public final class TicketRequest implements ErrorCallback {
    public final Context context;
    public final ResultCallback listener;

    public TicketRequest(Context context, android.support.v4.media.BaseResultCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onError(int code, String message) {
        if (code == 1) {
            ServerApi.post(context, ApiConfig.baseUrl + DecodedConstants.decoded, DeviceInfo.getStoredId(context),
                    new StatusJsonResponseHandler(this));
            return;
        }
        listener.onError(code, message);
    }
}
