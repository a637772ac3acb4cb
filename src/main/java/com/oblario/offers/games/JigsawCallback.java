/*
 * Handles the jigsaw category reply for JigsawpuzzleCat. onSuccess parses score and rank, and
 * handleList stores the categories and builds the list. Errors dismiss the loading dialog and show
 * either a retry or the message.
 */
package com.oblario.offers.games;

import android.widget.Toast;

import com.oblario.offers.account.MultiCallback;
import com.oblario.offers.helper.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Result of the jigsaw category request: "score,rank" first, then the categories; -9 offers a
 * retry (MultiCallback kind 2).
 */
public final class JigsawCallback extends android.support.v4.media.BaseResultCallback {

    public final JigsawpuzzleCat activity;

    public JigsawCallback(JigsawpuzzleCat activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String reply) {
        // "120,4" gives score 120 and rank 4. A reply without a comma throws
        // ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException.
        String[] scoreRank = reply.split(",");
        activity.score = Integer.parseInt(scoreRank[0]);
        activity.rank = Integer.parseInt(scoreRank[1]);
    }

    @Override
    public void handleList(ArrayList<HashMap<String, String>> list) {
        // setupList also shows score and rank, as onSuccess set them if it has already run.
        activity.items = list;
        activity.setupList();
    }

    @Override
    public void onError(int errorCode, String message) {
        if (activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss();
        if (errorCode == -9) {
            // The returned dialog is kept in activity.dialog and passed in again on the next
            // failure.
            activity.dialog = DialogHelper.showConnectionDialog(activity.dialog, activity, new MultiCallback(this, 2));
        } else {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }
}
