package org.eldatia.mintlib;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/** Reply of a plain post: the body is read as JSON and handed to the request's parser. */
public final class ResponseListener implements Response.Listener<String> {
    public final JsonCallback listener;

    public ResponseListener(JsonCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(String body) {
        JSONObject json;
        try {
            json = new JSONObject(body);
        } catch (JSONException e) {
            listener.onError(0, "" + e.getMessage());
            return;
        }
        listener.onSuccess(json);
    }
}
