/*
 * Handles the quiz's hint replies. Each outcome first dismisses the loading dialog if it is
 * showing. A map hides answer options, and an empty reply moves to the next question. An error
 * offers a connection retry for code -9 and otherwise shows the message.
 */
package com.oblario.offers.games;

import android.view.View;

import com.oblario.offers.account.MultiListener;
import com.oblario.offers.helper.DialogHelper;

import java.util.HashMap;

public final class QuizResultCallback extends android.support.v4.media.BaseResultCallback {

    public final Quiz quiz;

    //region Constructor
    public QuizResultCallback(Quiz quiz){
        this.quiz = quiz;
    }
    //endregion

    //region handleMap

    @Override
    public void handleMap(HashMap<String, String> hiddenOptions) {
        if (quiz.loadingDialog != null && quiz.loadingDialog.isShowing())
            quiz.loadingDialog.dismiss();

        String childIndex;
        // Keys run from "0" to size-1, and each value is a child index, so {"0":"2","1":"3"} hides
        // options 2 and 3. A missing key or a non-numeric value makes parseInt throw.
        for (int i = 0; i < hiddenOptions.size(); i++) {
            childIndex = hiddenOptions.get(String.valueOf(i));
            quiz.optionsLayout.getChildAt(Integer.parseInt(childIndex)).setVisibility(View.GONE);
        }
    }
    //endregion

    //region handleEmpty
    @Override
    public void handleEmpty() {
        if (quiz.loadingDialog != null && quiz.loadingDialog.isShowing())
            quiz.loadingDialog.dismiss();

        quiz.nextQuestion();
    }
    //endregion

    //region onError
    @Override
    public void onError(int errorCode, String errorMessage) {
        if (quiz.loadingDialog != null && quiz.loadingDialog.isShowing())
            quiz.loadingDialog.dismiss();

        if (errorCode == -9) {
            quiz.confirmDialog = DialogHelper.showConnectionDialog(quiz.confirmDialog, quiz, new MultiListener(this, 3));
        } else {
            quiz.showError(errorMessage);
        }
    }
    //endregion
}
