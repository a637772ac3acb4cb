package org.eldatia.mintlib;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The leaderboard: each item of the reply's list (name "n", score "s", rank "r", avatar "a", "y"
 * for the user's own row) is one entry. The list's key is a hidden text, so it stays "".
 */
public final class LeaderboardResponseHandler implements JsonCallback {
    public final LeaderboardRequest owner;

    public LeaderboardResponseHandler(LeaderboardRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        JSONArray items = json.optJSONArray("");
        if (items == null) {
            owner.callback.onError(0, "no list");
            return;
        }
        owner.callback.onListResult(FaqResponseHandler.entries(items));
    }

    @Override
    public final void onError(int code, String message) {
        owner.callback.onError(code, message);
    }
}
