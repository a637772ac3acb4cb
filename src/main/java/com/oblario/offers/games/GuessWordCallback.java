/*
 * Handles the reply to a letter-hint request in the word game. A connection error (-9) opens a
 * retry dialog whose task repeats the request for the same view and index, and other errors show
 * their message. A hint takes one from the balance shown on screen and puts the returned letter
 * into the target view, either from the letter pool or by moving it out of another answer slot.
 */
package com.oblario.offers.games;

import android.widget.TextView;
import android.widget.Toast;

import com.oblario.offers.R;
import com.oblario.offers.helper.DialogHelper;

public final class GuessWordCallback extends android.support.v4.media.BaseResultCallback {

    public final GuessWord guessWord;
    public final TextView view;
    public final int index;

    //region Constructor
    public GuessWordCallback(GuessWord guessWord, TextView view, int index){
        this.guessWord = guessWord;
        this.view = view;
        this.index = index;
    }
    //endregion

    //region onError
    @Override
    public void onError(int errorCode, String message) {
        if (errorCode == -9) {
            guessWord.confirmDialog = DialogHelper.showConnectionDialog(guessWord.confirmDialog, guessWord, new GuessWordRetryTask(this, view, index));
        } else {
            Toast.makeText(guessWord, message, Toast.LENGTH_LONG).show();
        }
    }
    //endregion

    //region onSuccess
    @Override
    public void onSuccess(String letter) {
        TextView balanceView = guessWord.balanceView;
        // The balance exists only as view text, so "12" becomes "11", and non-numeric text makes
        // parseInt throw.
        int balance = Integer.parseInt(balanceView.getText().toString());
        balanceView.setText(String.valueOf(balance - 1));

        boolean unplaced = true;

        TextView textView;
        // Only the first pool view showing the letter is used, and filledCount rises only on this
        // path.
        for (int i = 0; i < guessWord.letterViews.size(); i++) {
            textView = guessWord.letterViews.get(i);
            if (textView.getText().toString().equals(letter)) {
                unplaced = false;
                guessWord.filledCount++;
                guessWord.placeLetter(textView, view, letter);
                break;
            }
        }

        if (unplaced) {
            for (int i = 0; i < guessWord.answerViews.size(); i++) {
                textView = guessWord.answerViews.get(i);
                if (textView.getText().toString().equals(letter)) {
                    view.setText(letter);
                    view.setBackgroundResource(R.drawable.button_3d_green);
                    textView.setText("");
                    textView.setBackgroundResource(R.drawable.button_3d_input);
                    break;
                }
            }
        }
    }
    //endregion
}
