package org.eldatia.mintlib;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The home screen's offers in progress: a first entry with the counts "current" and "is_done",
 * then one entry per item of the reply's list. The reply's keys are hidden texts, so they stay "".
 */
public final class ProgressListHandler implements JsonCallback {
    public final ProgressRequest owner;

    public ProgressListHandler(ProgressRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        JSONArray items = json.optJSONArray("");
        if (items == null) {
            owner.callback.onError(0, "no list");
            return;
        }
        HashMap<String, String> counts = new HashMap<>();
        counts.put("current", json.optString(""));
        counts.put("is_done", json.optString(""));
        ArrayList<HashMap<String, String>> list = FaqResponseHandler.entries(items);
        list.add(0, counts);
        owner.callback.onListResult(list);
    }

    @Override
    public final void onError(int code, String message) {
        owner.callback.onError(code, message);
    }
}
