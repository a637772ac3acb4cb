/*
 * Routes a help-dialog button back to the image puzzle. The action code set at construction picks
 * whether the puzzle view loads a round or submits the score, and the help dialog is dismissed
 * afterwards.
 */
package com.oblario.offers.games;

import com.oblario.offers.helper.DialogHelper;

public final class DialogActionListener implements DialogHelper.DialogListener, com.google.android.exoplayer2.util.n.a_2 {

    public final Object target;
    public final int action;


    //region Constructor
    public DialogActionListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    //endregion

    //region onAction
    @Override
    public void onAction() {
        // The cast throws ClassCastException unless target is an Imagepuzzle.PuzzleCallback.
        Imagepuzzle.PuzzleCallback holder = (Imagepuzzle.PuzzleCallback) target;
        int action = this.action;
        if (action == 1) {
            holder.outer.puzzleView.loadRound();
        } else if (action == 2) {
            holder.outer.puzzleView.submitScore();
        }
        holder.outer.helpDialog.dismiss();
    }
    //endregion

    @Override
    public void a(Object listener) {
        ((com.google.android.exoplayer2.analytics.b) listener).F0();
    }
}
