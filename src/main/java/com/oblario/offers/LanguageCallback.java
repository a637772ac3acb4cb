/*
 * Settles the language step of Splash startup: a two-character code from the server replaces
 * splash.languageCode, while a null or other-length value keeps the current one. Startup continues
 * after both success and error.
 */
package com.oblario.offers;

import android.support.v4.media.BaseResultCallback;

public final class LanguageCallback extends BaseResultCallback{

    public final Splash splash;

    public LanguageCallback(Splash splash){
        this.splash = splash;
    }

    @Override
    public void onSuccess(String language) {
        if (language != null) {
            if(language.length() == 2) {
                splash.languageCode = language;
            }
        }
        splash.continueStartup();
    }

    @Override
    public void onError(int code, String message) {
        splash.continueStartup();
    }
}
