package org.eldatia.mintlib;

import android.content.Context;

/** Buys scratch cards of one kind; the server's message comes back (StringResponseHandler). */
public final class ScratchRequest implements ErrorCallback {
    public final Context context;
    public final String itemId;
    public final int quantity;
    public final ResultCallback listener;

    public ScratchRequest(Context context, String itemId, int quantity, android.support.v4.media.BaseResultCallback listener) {
        this.context = context;
        this.itemId = itemId;
        this.quantity = quantity;
        this.listener = listener;
    }

    @Override
    public final void onError(int code, String message) {
        if (code == 1) {
            // the path is a hidden text, as in the other request classes, so it stays ""
            ServerApi.post(context, ApiConfig.baseUrl + "" + itemId + "" + quantity,
                    DeviceInfo.getStoredId(context), new StringResponseHandler(this));
        } else {
            listener.onError(code, message);
        }
    }
}
