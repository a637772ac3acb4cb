/*
 * Posts a tournament answer once onError reports code 1, sending the tournament id and the option
 * as text parameters together with the stored device id. The reply is relayed to listener: JSON
 * replies as their string form, and failures with status and text unchanged.
 */
package org.eldatia.mintlib;

import android.content.Context;

import com.oblario.offers.games.AnswerCallback;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Sends the chosen option (one-based) for a tournament question to the tournament endpoint.
 */
public final class TournamentAnswerRequest implements ErrorCallback {
    public final Context context;
    public final String tournamentId;
    public final int option;
    public final ResultCallback listener;

    public TournamentAnswerRequest(Context context, String tournamentId, int option, AnswerCallback listener) {
        this.context = context;
        this.tournamentId = tournamentId;
        this.option = option;
        this.listener = listener;
    }

    @Override
    public final void onError(int code, String message) {
        // Any code other than 1 skips the request and is forwarded as it came.
        if (code != 1) {
            listener.onError(code, message);
            return;
        }
        // The path and the keys are hidden texts, as in the other request classes.
        HashMap<String, String> params = new HashMap<>();
        params.put("", tournamentId);
        params.put("", String.valueOf(option));
        ServerApi.postWithParams(context, ApiConfig.baseUrl + "", params,
                DeviceInfo.getStoredId(context), false, new JsonCallback() {
                    @Override
                    public void onError(int status, String text) {
                        listener.onError(status, text);
                    }

                    @Override
                    public void onSuccess(JSONObject json) {
                        // The listener gets the whole reply object as JSON text, not a parsed
                        // field.
                        listener.onSuccess(json.toString());
                    }
                });
    }
}
