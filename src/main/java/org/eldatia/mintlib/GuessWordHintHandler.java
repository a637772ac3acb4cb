package org.eldatia.mintlib;

import org.json.JSONObject;

/**
 * Reply to a guess-word hint: the letter of the asked slot, under a hidden key ("").
 */
public final class GuessWordHintHandler implements JsonCallback {
    public final GuessWordHintRequest owner;

    public GuessWordHintHandler(GuessWordHintRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        String letter;
        try {
            letter = json.getString("");
        } catch (Exception e) {
            owner.listener.onError(0, e.getMessage());
            return;
        }
        owner.listener.onSuccess(letter);
    }

    @Override
    public final void onError(int code, String message) {
        owner.listener.onError(code, message);
    }
}
