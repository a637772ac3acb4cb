/*
 * Ends the letters request of a GuessWord round: a letter map goes to showLetters, while a failure
 * toasts the message and closes the screen, since the round cannot go on without letters.
 */
package com.oblario.offers.games;

import android.widget.Toast;

import java.util.HashMap;

/**
 * Result of the letters request of a guess-word round.
 */
public final class WordRequestListener extends android.support.v4.media.BaseResultCallback {

    public final GuessWord guessWord;

    public WordRequestListener(GuessWord guessWord) {
        this.guessWord = guessWord;
    }

    @Override
    public void handleMap(HashMap<String, String> letters) {
        // The isShowing check keeps a dialog that is already closed from being dismissed again.
        if (guessWord.loadingDialog.isShowing()) guessWord.loadingDialog.dismiss();
        guessWord.showLetters(letters);
    }

    @Override
    public void onError(int errorCode, String message) {
        if (guessWord.loadingDialog.isShowing()) guessWord.loadingDialog.dismiss();
        Toast.makeText(guessWord, message, Toast.LENGTH_LONG).show();
        guessWord.finish();
    }
}
