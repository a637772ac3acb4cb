/*
 * Routes a question reply to the quiz. A map becomes the next question, an empty reply ends the
 * round through finishQuiz, and errors are reported.
 */
package com.oblario.offers.games;

import com.oblario.offers.MultiTypeHandler;
import com.oblario.offers.helper.DialogHelper;

import java.util.HashMap;

/**
 * Result of a question request: the question, or no more questions (the round is over).
 */
public final class QuizCallback extends android.support.v4.media.BaseResultCallback {

    public final Quiz quiz;

    public QuizCallback(Quiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void handleMap(HashMap<String, String> question) {
        if (quiz.loadingDialog.isShowing()) quiz.loadingDialog.dismiss();
        quiz.showQuestion(question);
    }

    @Override
    public void handleEmpty() {
        if (quiz.loadingDialog.isShowing()) quiz.loadingDialog.dismiss();
        quiz.finishQuiz();
    }

    @Override
    public void onError(int errorCode, String message) {
        if (quiz.loadingDialog.isShowing()) quiz.loadingDialog.dismiss();
        if (errorCode == -9) {
            quiz.errorDialog = DialogHelper.showConnectionDialog(quiz.errorDialog, quiz, new MultiTypeHandler(this, 5));
        } else {
            // Only a toast here: busy stays set from nextQuestion, so answers and hints stay
            // blocked until a question arrives.
            quiz.showError(message);
        }
    }
}
