package com.oblario.offers.games;

import com.oblario.offers.MultiCallbackAdapter;
import com.oblario.offers.helper.DialogHelper;

/**
 * Result of a submitted tournament answer. Once the server has it, the screen polls for the next
 * question; -9 offers to send the same answer again.
 */
public final class AnswerCallback extends android.support.v4.media.BaseResultCallback {

    public final Tournament tournament;

    public AnswerCallback(Tournament tournament) {
        this.tournament = tournament;
    }

    @Override
    public void onSuccess(String reply) {
        if (tournament.loadingDialog.isShowing()) tournament.loadingDialog.dismiss();
        tournament.loadQuestion();
    }

    @Override
    public void onError(int errorCode, String message) {
        if (tournament.loadingDialog.isShowing()) tournament.loadingDialog.dismiss();
        // Same codes as the question request: -9 retries, 2 ends the tournament with its message.
        if (errorCode == -9) {
            tournament.retryDialog = DialogHelper.showConnectionDialog(tournament.retryDialog, tournament, new MultiCallbackAdapter(this, 2));
        } else if (errorCode == 2) {
            tournament.setResult(10);
            DialogHelper.showMessage(tournament, message, true);
        } else {
            Tournament.showSnackbar(tournament, message, 10000);
        }
    }
}
