/*
 * Receives the outcome of the email login request started by LoginSubmitListener. Success hands
 * off to Login.navigateAfterLogin with the login dialog. Every error makes the dialog cancelable
 * again.
 */
package com.oblario.offers.account;

import android.view.View;
import android.widget.Button;

import com.oblario.offers.R;
import com.oblario.offers.helper.DialogHelper;

public final class LoginRequestCallback extends Login.LoginCallback {
    public final Login login;
    public final Button button;

    public LoginRequestCallback(Login login, Button button) {
        super(login);
        this.login = login;
        this.button = button;
    }

    @Override
    public final void onSuccess(String response) {
        Login.navigateAfterLogin(login, login.loginDialog);
    }

    @Override
    public final void onError(int code, String error) {
        login.loginDialog.setCancelable(true);
        // Code -9 closes the login dialog and opens the connection dialog, whose action
        // (TaskCallback type 0) resets the button and reopens the login dialog. Any other code
        // keeps the dialog open, restores the button and shows the error.
        if (code == -9) {
            login.loginDialog.dismiss();
            login.retryDialog = DialogHelper.showConnectionDialog(login.retryDialog, login, new TaskCallback(0, this, button));
        } else {
            login.requestPending = false;
            button.setText(login.getString(R.string.login));
            login.errorView.setText(error);
            login.errorView.setVisibility(View.VISIBLE);
        }
    }
}
