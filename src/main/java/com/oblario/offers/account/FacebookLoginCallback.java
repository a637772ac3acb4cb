package com.oblario.offers.account;

import android.widget.Toast;

import com.oblario.offers.R;

/**
 * The Facebook sign-in result: its token signs in at the server; an error shows a toast.
 */
public final class FacebookLoginCallback implements com.facebook.i<com.facebook.login.r> {
    public final Login login;

    public FacebookLoginCallback(Login login) {
        this.login = login;
    }

    /** The Facebook token signs in at the server as type "f", as Google's does as "g". */
    @Override
    public void onSuccess(com.facebook.login.r result) {
        login.signIn("f", result.getAccessToken().getToken());
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(com.facebook.FacebookException error) {
        Toast.makeText(login, login.getString(R.string.login_error) + ": " + error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
