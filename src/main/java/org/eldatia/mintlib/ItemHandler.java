package org.eldatia.mintlib;

import android.content.Context;

import com.oblario.offers.games.TournamentRes;

/**
 * Loads the tournament results: a header and the list of prizes (ItemListResponseHandler).
 */
public final class ItemHandler implements ErrorCallback {
    public final Context context;
    public final ResultCallback callback;

    public ItemHandler(Context context, TournamentRes.LoadCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onError(int code, String message) {
        if (code == 1) {
            ServerApi.post(context, ApiConfig.baseUrl + "/tournament/results", DeviceInfo.getStoredId(context), new ItemListResponseHandler(this));
            return;
        }
        callback.onError(code, message);
    }
}
