package org.eldatia.mintlib;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply to the quiz category request: "score,rank" first, then the categories with the keys the
 * category list reads. The reply's own keys are hidden texts, so they stay "".
 */
public final class QuizCatHandler implements JsonCallback {
    public final QuizCatRequest owner;

    public QuizCatHandler(QuizCatRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        ResultCallback listener = owner.callback;
        ArrayList<HashMap<String, String>> categories = new ArrayList<>();
        try {
            String scoreRank = json.getString("") + "," + json.getString("");
            JSONArray list = json.getJSONArray("");
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                HashMap<String, String> category = new HashMap<>();
                for (String key : new String[]{"title", "desc", "image", "id"})
                    category.put(key, item.getString(""));
                categories.add(category);
            }
            listener.onSuccess(scoreRank);
        } catch (Exception e) {
            listener.onError(0, e.getMessage());
            return;
        }
        listener.onListResult(categories);
    }

    @Override
    public final void onError(int code, String message) {
        owner.callback.onError(code, message);
    }
}
