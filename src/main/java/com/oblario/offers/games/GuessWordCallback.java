package com.oblario.offers.games;

import android.widget.TextView;
import android.widget.Toast;

import com.oblario.offers.R;
import com.oblario.offers.helper.DialogHelper;

/**
 * Handles the server reply for one letter slot, the view at index, of a GuessWord screen.
 */
public final class GuessWordCallback extends android.support.v4.media.BaseResultCallback {

    public final GuessWord word;
    public final TextView view;
    public final int index;

    //region Constructor
    public GuessWordCallback(GuessWord word, TextView view, int index){
        this.word = word;
        this.view = view;
        this.index = index;
    }
    //endregion

    //region onError
    @Override
    public void onError(int errorCode, String message) {
        if (errorCode == -9) {
            word.confirmDialog = DialogHelper.showConnectionDialog(word.confirmDialog, word, new GuessWordRetryTask(this, view, index));
        } else {
            Toast.makeText(word, message, Toast.LENGTH_LONG).show();
        }
    }
    //endregion

    //region onSuccess
    @Override
    public void onSuccess(String letter) {
        // Each successful reply takes one from the shown balance, so "10" becomes "9". The balance
        // text must be a plain integer.
        TextView scoreView = word.balanceView;
        int score = Integer.parseInt(scoreView.getText().toString());
        scoreView.setText(String.valueOf(score - 1));

        boolean unplaced = true;

        TextView textView;
        // The returned letter is first searched among the unplaced letters. Only the first match
        // is placed and counted in filledCount.
        for (int i = 0; i < word.letterViews.size(); i++) {
            textView = word.letterViews.get(i);
            if (textView.getText().toString().equals(letter)) {
                unplaced = false;
                word.filledCount++;
                word.placeLetter(textView, view, letter);
                break;
            }
        }

        // If no unplaced letter matched, the letter is taken from the first answer slot holding
        // it. That slot is reset to the input style.
        if (unplaced) {
            for (int i = 0; i < word.answerViews.size(); i++) {
                textView = word.answerViews.get(i);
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
