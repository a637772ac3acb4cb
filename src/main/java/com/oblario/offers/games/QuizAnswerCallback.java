package com.oblario.offers.games;

import java.util.HashMap;

/**
 * Result of an answer sent by the quiz: the points it earned ("score") and the server's message.
 */
public final class QuizAnswerCallback extends android.support.v4.media.BaseResultCallback {

    public final Quiz quiz;

    public QuizAnswerCallback(Quiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void handleMap(HashMap<String, String> result) {
        quiz.busy = false;
        if (quiz.loadingDialog.isShowing()) quiz.loadingDialog.dismiss();
        quiz.showAnswer(Integer.parseInt(result.get("score")), result.get("message"));
    }

    @Override
    public void onError(int errorCode, String message) {
        quiz.busy = false;
        if (quiz.loadingDialog.isShowing()) quiz.loadingDialog.dismiss();
        quiz.showAnswer(0, message);
    }
}
