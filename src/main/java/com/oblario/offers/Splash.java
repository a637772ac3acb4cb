package com.oblario.offers;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.dispatch.SwitchRunnable;

import com.oblario.offers.account.Login;
import com.oblario.offers.helper.AppSettings;
import com.oblario.offers.helper.DialogHelper;

import java.util.Locale;

import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.ApiRequest;

/**
 * The launcher: asks for the language, then loads the configuration (SwitchRunnable kind 3) and
 * routes to Home, Tos or Login by the result (handleResult).
 */
public class Splash extends AppCompatActivity {

    public SharedPreferences prefs;
    public Dialog connectionDialog;
    public String languageCode, defaultCountry;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        defaultCountry = Locale.getDefault().getCountry();
        languageCode = Locale.getDefault().getLanguage();
        try {
            // The app's version code; Refs sends it as the minimum version of its share link.
            AppSettings.putString("ver_c", String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode));
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        findViewById(R.id.splash_update).setOnClickListener(new MultiClickListener(this, 1));
        // The server may answer a language for this user; LanguageCallback keeps a two-letter one
        // and goes on either way.
        ApiConfig.baseUrl = "https://" + getString(R.string.domain_name);
        ApiConfig.execute(this, new ApiRequest(this, "lang", false, new LanguageCallback(this)));
    }

    /** Loads the configuration in the detected language; the connection dialog's retry comes back here. */
    public final void continueStartup() {
        AppSettings.language = languageCode;
        new Handler().post(new SwitchRunnable(this, 3));
    }

    /**
     * The configuration has loaded: a signed-in user (ok) goes on to Home, or to Tos while the
     * terms are not accepted, and first answers the server's message in the consent dialog when
     * one came; no user (-1) goes to Login.
     */
    public static void handleResult(Splash splash, boolean ok, String msg) {
        AppSettings.initialized = true;
        if (!ok) {
            splash.startActivity(new Intent(splash, Login.class));
            splash.finish();
        } else if (msg == null || msg.isEmpty()) {
            splash.startActivity(new Intent(splash, splash.prefs.getBoolean("tos", false) ? Home.class : Tos.class));
            splash.finish();
        } else {
            Dialog dialog = DialogHelper.createDialog(splash, R.layout.dialog_consent, 0.8f);
            dialog.setCancelable(false);
            ((TextView) dialog.findViewById(R.id.dialog_consent_desc)).setText(DialogHelper.fromHtml(msg));
            dialog.findViewById(R.id.dialog_consent_accept).setOnClickListener(new TosDialogClickListener(splash, dialog, true));
            dialog.findViewById(R.id.dialog_consent_decline).setOnClickListener(new TosDialogClickListener(splash, dialog, false));
            dialog.show();
        }
    }
}
