package org.eldatia.mintlib;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Reply to the quiz terms request: the values the pre-quiz popup shows, under its own names;
 * the reply's keys are hidden texts, so they stay "".
 */
public final class QuizResponseHandler implements JsonCallback {
    public final QuizTermsRequest owner;

    public QuizResponseHandler(QuizTermsRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        HashMap<String, String> terms = new HashMap<>();
        try {
            for (String key : new String[]{"image", "title", "desc", "qs", "cost", "remain"})
                terms.put(key, json.getString(""));
        } catch (Exception e) {
            owner.listener.onError(0, e.getMessage());
            return;
        }
        owner.listener.onMapResult(terms);
    }

    @Override
    public final void onError(int code, String message) {
        owner.listener.onError(code, message);
    }
}
