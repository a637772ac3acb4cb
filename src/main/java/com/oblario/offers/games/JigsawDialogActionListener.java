package com.oblario.offers.games;

import com.oblario.offers.helper.DialogHelper;
import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.JigsawStartRequest;
import org.eldatia.mintlib.PuzzleBoard;

public final class JigsawDialogActionListener implements DialogHelper.DialogListener, com.google.android.exoplayer2.util.n.a_2 {

    public final Object target;
    public final int action;

    //region Constructor
    public JigsawDialogActionListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    //endregion

    //region onAction
    @Override
    public void onAction() {
        // target must be a JigsawpuzzleCallback. Action 1 runs an ApiConfig request with an
        // JigsawStartRequest for the board, 2 requests help and 3 submits the score. Every action
        // then closes helpDialog.
        JigsawpuzzleCallback callback = (JigsawpuzzleCallback) target;
        int action = this.action;
        PuzzleBoard board = callback.activity.board;
        if (action == 1) {
            ApiConfig.execute(board.getContext(), new JigsawStartRequest(board));
        } else if (action == 2) {
            board.getHelp();
        } else if (action == 3) {
            board.submitScore();
        }
        callback.activity.helpDialog.dismiss();
    }
    //endregion

    @Override
    public void a(Object listener) {
        ((com.google.android.exoplayer2.analytics.b) listener).Z();
    }
}
