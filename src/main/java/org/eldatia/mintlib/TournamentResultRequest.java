package org.eldatia.mintlib;

import android.content.Context;

import com.oblario.offers.games.TournamentRes;

/**
 * Loads the tournament results: a header and the list of prizes (ItemListResponseHandler).
 */
public final class TournamentResultRequest implements ErrorCallback {
    public final Context context;
    public final ResultCallback callback;

    public TournamentResultRequest(Context context, TournamentRes.LoadCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onError(int code, String message) {
        if (code == 1) {
            // the path is a hidden text, as in the other request classes, so it stays ""
            ServerApi.post(context, ApiConfig.baseUrl + "", DeviceInfo.getStoredId(context), new ItemListResponseHandler(this));
            return;
        }
        callback.onError(code, message);
    }
}
