package org.eldatia.mintlib;

import android.content.Context;

import com.oblario.offers.chatsupp.CallbackAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One API provider's offers. Its config (json) gives the list's address, where a marker stands
 * for the looked-up token and another for the user's value, the path of the list in the reply and
 * the path of each shown field inside an item; JsonPaths resolves the paths. The config's keys and
 * markers are hidden texts, as in ParamsRequest, so they stay "".
 */
public final class ResponseData implements ErrorCallback {
    public final Context context;
    public final CallbackAdapter adapter;
    public final JSONObject json;

    public ResponseData(Context context, CallbackAdapter adapter, JSONObject json) {
        this.context = context;
        this.adapter = adapter;
        this.json = json;
    }

    @Override
    public final void onError(int code, String message) {
        // The adapter's target is the token lookup; the list goes on to the screen's callback.
        final ResultCallback callback = ((TokenLookupCallback) adapter.target).callback;
        if (code != 1) {
            callback.onError(code, message);
            return;
        }
        String url = json.optString("").replace("", String.valueOf(SessionState.lastResult))
                .replace("", String.valueOf(JsonPaths.authToken));
        ApiConfig.requestQueue(context.getApplicationContext()).add(new ParamsRequest(this, url, adapter,
                new ResponseListener(new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject reply) {
                        ArrayList<HashMap<String, String>> list = new ArrayList<>();
                        JSONArray items = reply.optJSONArray(json.optString(""));
                        for (int i = 0; items != null && i < items.length(); i++) {
                            JSONObject item = items.optJSONObject(i);
                            HashMap<String, String> offer = new HashMap<>();
                            for (String field : new String[]{"title", "desc", "amount", "image", "url"}) {
                                offer.put(field, JsonPaths.resolvePath(item, json.optString("")));
                            }
                            list.add(offer);
                        }
                        callback.onListResult(list);
                    }

                    @Override
                    public void onError(int status, String text) {
                        callback.onError(status, text);
                    }
                })));
    }
}
