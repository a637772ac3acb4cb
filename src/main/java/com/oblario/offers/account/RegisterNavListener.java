/*
 * Handles two Login screen clicks, chosen by mode. Mode 0 opens Register through signInLauncher.
 * Any other mode closes the login dialog and hides its error, but does nothing while
 * requestPending is set.
 */
package com.oblario.offers.account;

import android.content.Intent;
import android.view.View;

public final class RegisterNavListener implements View.OnClickListener {
    public final Login login;
    public final int mode;

    public RegisterNavListener(Login login, int mode) {
        this.mode = mode;
        this.login = login;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                login.signInLauncher.launch(new Intent(login, Register.class));
                break;
            default:
                if (!login.requestPending) {
                    login.errorView.setVisibility(View.GONE);
                    login.loginDialog.dismiss();
                }
                break;
        }
    }
}
