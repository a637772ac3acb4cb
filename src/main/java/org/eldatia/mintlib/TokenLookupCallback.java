/*
 * Takes a token, stores it in SessionState.lastResult, then looks through a cached JSON array for
 * the entry whose labels[0] field equals key and parses its labels[28] field as config. It then
 * passes a ResponseData with the context, a CallbackAdapter around this, and that config to
 * ApiConfig.execute. Errors go unchanged to the wrapped callback.
 */
package org.eldatia.mintlib;

import android.content.Context;

import com.oblario.offers.chatsupp.CallbackAdapter;
import com.oblario.offers.offers.ApiOffersCallback;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TokenLookupCallback extends android.support.v4.media.BaseResultCallback {

    public final android.support.v4.media.BaseResultCallback callback;
    public final Context context;
    public final String key;


    public TokenLookupCallback(Context context, String key, ApiOffersCallback callback) {
        this.context = context;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final void onError(int errorCode, String message) {
        callback.onError(errorCode, message);
    }

    @Override
    public final void onSuccess(String token) {
        SessionState.lastResult = token;
        CallbackAdapter adapter;
        String saved;
        JSONObject config = null;
        // Look up the stored entry whose first label matches this key
        try {
            // A missing cache value, a parse failure or a missing field leaves config null, and
            // the request still runs.
            saved = OfferCache.getValue(OfferCache.labels[23]);
            if (saved != null) {
                JSONArray entries = new JSONArray(saved);
                for (int i = 0; i < entries.length(); i++) {
                    JSONObject entry = entries.getJSONObject(i);
                    String[] labels = OfferCache.labels;
                    if (entry.getString(labels[0]).equals(key)) {
                        config = new JSONObject(entry.getString(labels[28]));
                        // The first matching entry wins, so later duplicates are ignored.
                        break;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        adapter = new CallbackAdapter(this, 5);
        Context context = this.context;
        ApiConfig.execute(context, new ResponseData(context, adapter, config));
    }
}
