/*
 * Same start-up gate as the AppCompat base, for plain Activity screens: show the pending notice
 * once settings are initialized, otherwise redirect to Splash and finish.
 */
package com.oblario.offers.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.oblario.offers.Splash;

public abstract class BaseActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppSettings.initialized) {
            String message = AppSettings.notice;
            if (message != null) DialogHelper.showNotice(this, message);
        } else {
            startActivity(new Intent(this, Splash.class));
            finish();
        }
    }
}
