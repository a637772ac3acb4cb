/*
 * Handles a button on a Splash dialog: it always dismisses the dialog and finishes Splash. When
 * proceed is set, it opens Home if the "tos" preference is true and Tos otherwise; when proceed is
 * not set, it opens Login.
 */
package com.oblario.offers;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.oblario.offers.account.Login;

public final class TosDialogClickListener implements View.OnClickListener {

    public final Splash splash;
    public final Dialog dialog;
    public final boolean proceed;

    public TosDialogClickListener(Splash splash, Dialog dialog, boolean proceed){
        this.splash = splash;
        this.dialog = dialog;
        this.proceed = proceed;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (proceed) {
            if (splash.prefs.getBoolean("tos", false)) {
                splash.startActivity(new Intent(splash, Home.class));
            } else {
                splash.startActivity(new Intent(splash, Tos.class));
            }
            splash.finish();
        } else {
            splash.startActivity(new Intent(splash, Login.class));
        }
        splash.finish();
    }
}
