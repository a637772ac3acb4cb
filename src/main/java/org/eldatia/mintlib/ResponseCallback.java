package org.eldatia.mintlib;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

/** Reply to an HTML game's claim: the server's message shows and the game closes. */
public final class ResponseCallback implements Response.Listener<JSONObject> {
    public final HtmlGameClaimRequest owner;

    public ResponseCallback(HtmlGameClaimRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject json) {
        HtmlGame game = owner.activityHolder.game;
        game.loadingLayout.setVisibility(View.GONE);
        // the message's key is a hidden text, as in the other parsers, so it stays ""
        Toast.makeText(game, json.optString(""), Toast.LENGTH_LONG).show();
        game.finish();
    }
}
