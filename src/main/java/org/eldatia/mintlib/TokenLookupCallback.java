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
    public final void onSuccess(String str) {
        SessionState.lastResult = str;
        CallbackAdapter adapter;
        String str3;
        JSONObject jSONObject = null;
        // Look up the stored entry whose first label matches this key
        try {
            str3 = OfferCache.getValue(OfferCache.labels[23]);
            if (str3 != null) {
                JSONArray jSONArray = new JSONArray(str3);
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                    String[] labels = OfferCache.labels;
                    if (jSONObject2.getString(labels[0]).equals(key)) {
                        jSONObject = new JSONObject(jSONObject2.getString(labels[28]));
                        break;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        adapter = new CallbackAdapter(this, 5);
        Context context = this.context;
        ApiConfig.execute(context, new ResponseData(context, adapter, jSONObject));
    }
}
