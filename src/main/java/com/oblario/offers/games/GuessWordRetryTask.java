/*
 * Retry action for the connection dialog of a failed letter hint: it resends the hint request for
 * the same target view and position, then closes the dialog.
 */
package com.oblario.offers.games;

import android.widget.TextView;

import com.oblario.offers.helper.DialogHelper;
import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.GuessWordHintRequest;

public final class GuessWordRetryTask implements DialogHelper.DialogListener {

    public final GuessWordCallback callback;
    public final TextView textView;
    public final int position;

    //region Constructor
    public GuessWordRetryTask(GuessWordCallback callback, TextView textView, int position){
        this.callback = callback;
        this.textView = textView;
        this.position = position;
    }
    //endregion

    //region onAction
    @Override
    public void onAction() {
        // A fresh callback is built so that a second failure again offers a retry with the same
        // view and position.
        GuessWordCallback callback = new GuessWordCallback(this.callback.guessWord, textView, position);
        ApiConfig.execute(this.callback.guessWord, new GuessWordHintRequest(this.callback.guessWord, position, callback));
        this.callback.guessWord.confirmDialog.dismiss();
    }
    //endregion
}
