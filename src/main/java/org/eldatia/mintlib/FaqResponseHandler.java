package org.eldatia.mintlib;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The FAQ: each item of the reply's list (question "q", answer "a") becomes one entry. The list's
 * key is a hidden text, so it stays "".
 */
public final class FaqResponseHandler implements JsonCallback {
    public final FaqRequest owner;

    public FaqResponseHandler(FaqRequest owner) {
        this.owner = owner;
    }

    // every field of every item, as text; the list replies of FAQ, leaderboard and home offers
    static ArrayList<HashMap<String, String>> entries(JSONArray items) {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            HashMap<String, String> entry = new HashMap<>();
            for (Iterator<String> keys = item.keys(); keys.hasNext(); ) {
                String key = keys.next();
                entry.put(key, item.optString(key));
            }
            list.add(entry);
        }
        return list;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        JSONArray items = json.optJSONArray("");
        if (items == null) {
            owner.callback.onError(0, "no list");
            return;
        }
        owner.callback.onListResult(entries(items));
    }

    @Override
    public final void onError(int code, String message) {
        owner.callback.onError(code, message);
    }
}
