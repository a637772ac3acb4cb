/*
 * Receives the quiz category screen's server replies. A category list is stored before setupList
 * runs, and a "score,rank" reply is parsed into two integers. On an error, code -9 opens a
 * connection dialog with a retry handler, and other codes show a toast.
 */
package com.oblario.offers.games;

import android.widget.Toast;

import com.oblario.offers.helper.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;

public final class QuizCatCallback extends android.support.v4.media.BaseResultCallback {

    public final QuizCat cat;

    //region Constructor
    public QuizCatCallback(QuizCat cat){
        this.cat = cat;
    }
    //endregion

    //region handleList
    @Override
    public void handleList(ArrayList<HashMap<String, String>> categories) {
        cat.items = categories;
        cat.setupList();
    }
    //endregion

    //region onError
    @Override
    public void onError(int errorCode, String message) {
        if (errorCode == -9) {
            // The connection dialog is stored in the loadingDialog field, which is also passed in.
            cat.loadingDialog = DialogHelper.showConnectionDialog(cat.loadingDialog, cat, new androidx.core.app.RetryResultHandler(this, 10));
        } else {
            Toast.makeText(cat, message, Toast.LENGTH_LONG).show();
        }
    }
    //endregion

    //region onSuccess
    @Override
    public void onSuccess(String reply) {
        String[] rankScore = reply.split(",");
        cat.score = Integer.parseInt(rankScore[0]);
        cat.rank = Integer.parseInt(rankScore[1]);
    }
    //endregion
}
