package com.oblario.offers.account;

/**
 * Keeps a reference to the Login screen for the login result callback.
 */
public final class FacebookLoginCallback implements com.facebook.i<com.facebook.login.r> {
    public final Login login;

    public FacebookLoginCallback(Login login) {
        this.login = login;
    }
}
