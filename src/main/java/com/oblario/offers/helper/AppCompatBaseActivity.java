/*
 * Base for the AppCompat screens. Once app settings are initialized, it shows any pending notice
 * dialog at creation. Otherwise it opens Splash and finishes, and subclass code after
 * super.onCreate still runs.
 */
package com.oblario.offers.helper;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.oblario.offers.Splash;

public abstract class AppCompatBaseActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null notice means nothing to show, so no dialog is opened.
        if (AppSettings.initialized) {
            String message = AppSettings.notice;
            if (message != null) DialogHelper.showNotice(this, message);
        } else {
            startActivity(new Intent(this, Splash.class));
            finish();
        }
    }
}
