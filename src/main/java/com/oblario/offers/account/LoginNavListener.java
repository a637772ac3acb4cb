/*
 * Handles two Login screen clicks, chosen by mode. Mode 0 opens LoginPhone through signInLauncher,
 * so its result returns to Login. Any other mode swaps the login dialog for the forgot-password
 * dialog.
 */
package com.oblario.offers.account;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.oblario.offers.R;

public final class LoginNavListener implements View.OnClickListener {
    public final Login login;
    public final int mode;

    public LoginNavListener(Login login, int mode) {
        this.mode = mode;
        this.login = login;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                login.signInLauncher.launch(new Intent(login, LoginPhone.class));
                break;
            default:
                // While a request is pending (requestPending set), the dialog stays open and a wait
                // toast is shown instead.
                if (!login.requestPending) {
                    // The login error text is hidden before the swap, so an old message is not
                    // shown when the login dialog comes back.
                    login.errorView.setVisibility(View.GONE);
                    login.loginDialog.dismiss();
                    login.showForgetDialog();
                } else
                    Toast.makeText(login, login.getString(R.string.please_wait), Toast.LENGTH_LONG).show();
                break;
        }
    }
}
