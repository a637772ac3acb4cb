package com.oblario.offers.games;

import com.oblario.offers.helper.DialogHelper;

/**
 * The button of the jigsaw's prompt (no round can be played now): it closes the game.
 */
public final class JigsawpuzzlePromptListener implements DialogHelper.ActionHandler {

    public final Jigsawpuzzle activity;

    public JigsawpuzzlePromptListener(Jigsawpuzzle activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        activity.promptDialog.dismiss();
        activity.finish();
    }
}
