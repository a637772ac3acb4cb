/*
 * Receives the outcome of the forgot-password request sent by DialogActionListener mode 0. On
 * success, the forgot dialog closes and a non-cancelable alert shows the server's response. That
 * alert's OK button closes it and finishes Login through DismissFinishListener.
 */
package com.oblario.offers.account;

import android.view.View;
import android.widget.Button;

import com.oblario.offers.R;
import com.oblario.offers.helper.DialogHelper;

public final class RetrieveRequestCallback extends android.support.v4.media.BaseResultCallback {
    public final Login login;
    public final Button button;

    public RetrieveRequestCallback(Login login, Button button) {
        super();
        this.login = login;
        this.button = button;
    }

    @Override
    public final void onSuccess(String response) {
        // The dialog is made cancelable again before dismissing, undoing the lock set when the
        // request was sent.
        login.forgetDialog.setCancelable(true);
        login.forgetDialog.dismiss();
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(login);
        builder.setMessage(response);
        builder.setCancelable(false);
        builder.setPositiveButton(login.getString(R.string.ok), new DismissFinishListener(this));
        builder.create().show();
    }

    @Override
    public final void onError(int code, String error) {
        login.forgetDialog.setCancelable(true);
        // Code -9 swaps the forgot dialog for the connection dialog, whose action
        // (TaskContinuation.onAction) resets the form and reopens it. Any other code lowers
        // requestPending, restores the button text and shows the error.
        if (code == -9) {
            login.forgetDialog.dismiss();
            login.retryDialog = DialogHelper.showConnectionDialog(login.retryDialog, login, new TaskContinuation(0, this, button));
        } else {
            login.requestPending = false;
            button.setText(login.getString(R.string.retrieve));
            login.retrieveErrorView.setText(error);
            login.retrieveErrorView.setVisibility(View.VISIBLE);
        }
    }
}
