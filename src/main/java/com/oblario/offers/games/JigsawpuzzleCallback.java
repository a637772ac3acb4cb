/*
 * Forwards a puzzle board's events to the jigsaw activity. A button type change goes first to the
 * board and then to the activity's button. Each score adds to the activity total and closes any
 * info or loading dialog still showing. It then opens one result dialog that is built on first use
 * and reused, with only its title updated each time.
 */
package com.oblario.offers.games;

import android.widget.Button;
import android.widget.TextView;

import app.ui.click.ActionClickHandler;
import app.ui.click.ClickDispatcher;
import com.oblario.offers.Home;
import com.oblario.offers.R;
import com.oblario.offers.helper.DialogHelper;

import org.eldatia.mintlib.PuzzleBoardCallback;

/**
 * PuzzleBoardCallback from the board to the Jigsawpuzzle activity, for button type, dialog
 * requests and earned points.
 */
public final class JigsawpuzzleCallback implements PuzzleBoardCallback {

    public final Jigsawpuzzle activity;

    //region Constructor
    public JigsawpuzzleCallback(Jigsawpuzzle activity){ this.activity = activity; }
    //endregion

    //region onTypeChanged
    @Override
    public void onTypeChanged(int type) {
        activity.board.setBtnType(type);
        activity.updateButton(type);
    }
    //endregion

    //region showDialog
    @Override
    public void showDialog(int request) {
        // Request 0 shows the prompt dialog and 1 the loading dialog, each created on first use.
        // Request 2 dismisses loading.
        if (request == 0) {
            if (activity.promptDialog == null)
                activity.promptDialog = DialogHelper.createPromptDialog(activity, new JigsawpuzzlePromptListener(activity));
            activity.promptDialog.show();
        } else if (request == 1) {
            if (activity.loadingDialog == null)
                activity.loadingDialog = DialogHelper.createLoadingDialog(activity);
            activity.loadingDialog.show();
        } else if (request == 2) {
            // Request 2 calls dismiss directly, so it needs loadingDialog already created by an
            // earlier request 1.
            activity.loadingDialog.dismiss();
        }
    }
    //endregion

    //region addScore
    @Override
    public void addScore(int points) {
        // points is added to the running total, so 30 then 5 shows 35 on screen.
        int total = activity.points += points;
        activity.pointsView.setText(String.valueOf(total));
        // The total is set as the activity result only when it is nonzero, so a zero total leaves
        // the result as it was.
        if (activity.points != 0) {
            activity.setResult(activity.points);
        }
        String earned = String.valueOf(points);
        // Both null checks allow for dialogs that were never created.
        if (activity.infoDialog != null && activity.infoDialog.isShowing()) {
            activity.infoDialog.dismiss();
        }
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        // Built once: the quit and next buttons get their handlers here, and later calls only
        // change the title.
        if (activity.resultDialog == null) {
            activity.resultDialog = DialogHelper.createDialog(activity, R.layout.dialog_quiz_post, 0.8f);
            activity.resultTitleView = (TextView) activity.resultDialog.findViewById(R.id.dialog_quiz_post_title);
            ((TextView) activity.resultDialog.findViewById(R.id.dialog_quiz_post_desc)).setText(activity.getString(R.string.ip_congrats));
            Button quitButton = (Button) activity.resultDialog.findViewById(R.id.dialog_quiz_post_quit);
            quitButton.setText(activity.getString(R.string.back));
            quitButton.setOnClickListener(new ActionClickHandler(activity, 14));
            Button nextButton = (Button) activity.resultDialog.findViewById(R.id.dialog_quiz_post_next);
            nextButton.setText(activity.getString(R.string.ip_next));
            nextButton.setOnClickListener(new ClickDispatcher(activity, 10));
        }
        // The currency name is lowercased and pluralised with "s", so 5 points and "Coin" give
        // "Received 5 coins".
        activity.resultTitleView.setText("Received " + earned + " " + Home.currency.toLowerCase() + "s");
        activity.resultDialog.show();
    }
    //endregion
}
