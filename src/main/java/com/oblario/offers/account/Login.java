/*
 * Runs the sign-in screen. onCreate loads the default shared preferences into a static field that
 * ConversionListener and navigateAfterLogin also read. When no "afl" setting exists, onCreate asks
 * the server for a key and uses it to initialize and start AppsFlyer. Buttons and dialogs are
 * wired to numbered listener classes. A Google result comes back through onActivityResult and goes
 * into signIn, which posts the token with device and stored values. A successful sign-in leads to
 * Home or Tos, depending on the stored "tos" flag.
 */
package com.oblario.offers.account;

import app.ui.click.ActionClickHandler;
import app.ui.click.AnalyticsUtils;
import app.ui.click.ClickListener;
import app.dispatch.DispatchRunnable;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Patterns;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.appsflyer.AppsFlyerLib;
import com.chartboost.sdk.impl.ScreenCallbacks;
import com.oblario.offers.Home;
import com.oblario.offers.MultiClickListener;
import com.oblario.offers.R;
import com.oblario.offers.Tos;
import com.oblario.offers.helper.AppCompatBaseActivity;
import com.oblario.offers.helper.AppSettings;
import com.oblario.offers.helper.DialogHelper;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;

import java.util.HashMap;

import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.ApiRequest;
import org.eldatia.mintlib.DeviceInfo;
import org.eldatia.mintlib.LoginRequest;
import org.eldatia.mintlib.OfferCache;

public class Login extends AppCompatBaseActivity {

    public boolean requestPending;
    public Dialog retryDialog, loadingDialog, loginDialog, forgetDialog;
    public TextView retrieveErrorView, errorView;
    /**
     * Receives activity results that are not Google sign-in results. It is cleared in onDestroy,
     * so later results are no longer forwarded.
     */
    public com.facebook.internal.d callbackManager;
    public ActivityResultLauncher<Intent> signInLauncher;
    /**
     * Static and null until a Login has run onCreate, so code that reads it before then fails with
     * a NullPointerException.
     */
    public static SharedPreferences preferences;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        DialogHelper.styleLogo(this, findViewById(R.id.login_logo_text));
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        preferences.edit().remove("rwlink").apply();
        loadingDialog = DialogHelper.createLoadingDialog(this);
        // registerForActivityResult must be called before the activity reaches the started state,
        // which is why it sits in onCreate and not in a click handler.
        signInLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ScreenCallbacks(this, 1));
        // The loading dialog covers the key request and is dismissed on both success and error, so
        // the screen is never left blocked.
        if(AppSettings.getString("afl") == null) {
            loadingDialog.show();
            ApiConfig.execute(this, new ApiRequest(this, "devkey", false, new android.support.v4.media.BaseResultCallback() {
                @Override
                public void onSuccess(String response) {
                    loadingDialog.dismiss();
                    // A null, empty or "none" response leaves AppsFlyer uninitialized. Any other
                    // response is used as the SDK key, and ConversionListener also keeps it so it
                    // can store it as "d_key".
                    if (response != null && !response.isEmpty() && !response.equals("none")) {
                        AppsFlyerLib.getInstance().init(response, new ConversionListener(response), Login.this);
                        AppsFlyerLib.getInstance().start(Login.this);
                    }
                }

                @Override
                public void onError(int code, String message) {
                    loadingDialog.dismiss();
                }
            }));
        }
    }

    /**
     * Posts a sign-in for a provider type ("g" for Google, as seen in onActivityResult) with its
     * token. The request map starts with "t" mapped to the token, then adds a device id, a cached
     * offer value and two stored preferences, all under names taken from
     * DeviceInfo.decodedStrings. Each preference falls back to keys[21] when absent. The last one
     * is read under keys[40] but sent under keys[0].
     */
    public final void signIn(final String type, final String token) {
        loadingDialog.show();
        HashMap map = AnalyticsUtils.singletonHashMap("t", token);
        String[] keys = DeviceInfo.decodedStrings;
        map.put(keys[29], DeviceInfo.getDeviceId(this));
        String cachedKey = keys[13];
        map.put(cachedKey, OfferCache.getValue(cachedKey));
        String storedKey = keys[36];
        map.put(storedKey, preferences.getString(storedKey, keys[21]));
        map.put(keys[0], preferences.getString(keys[40], keys[21]));
        ApiConfig.execute(this, new LoginRequest(this, type, map, new LoginCallback(this) {

            @Override
            public void onSuccess(String response) {
                // The loading dialog is not dismissed here; navigateAfterLogin hands it to a
                // delayed runnable.
                navigateAfterLogin(Login.this, loadingDialog);
            }

            @Override
            public void onError(int code, String message) {
                loadingDialog.dismiss();
                // -9 is treated as a connection failure. The previous retryDialog is passed in so
                // it can be reused, and its ActionListener repeats the sign-in with the same type
                // and token. Any other code shows the server's message as a long toast.
                if(code == -9) {
                    retryDialog = DialogHelper.showConnectionDialog(retryDialog, Login.this, new ActionListener(this, type, token, 1));
                } else {
                    Toast.makeText(Login.this, message, Toast.LENGTH_LONG).show();
                }
            }
        }));
    }

    /**
     * Opens Home when the "tos" preference is true and Tos otherwise, with a missing value
     * counting as false. Two seconds later it runs DispatchRunnable kind 2 with this activity and
     * the still-showing dialog. new Handler() with no arguments binds to the calling thread's
     * Looper, so this must be called on a thread that has one, such as the main thread.
     */
    public static void navigateAfterLogin(Login login, Dialog loadingDialog) {
        if(preferences.getBoolean("tos", false)) {
            login.startActivity(new Intent(login, Home.class));
        } else {
            login.startActivity(new Intent(login, Tos.class));
        }

        new Handler().postDelayed(new DispatchRunnable(2, login, loadingDialog), 2000);

    }

    /** The result of a sign-in request; ActionListener kind 1 repeats it through login. */
    public static class LoginCallback extends android.support.v4.media.BaseResultCallback {
        public final Login login;

        public LoginCallback(Login login) {
            this.login = login;
        }
    }

    @Override
    public final void onDestroy() {
        // Cleared before super.onDestroy so the null check in onActivityResult stops forwarding
        // results to it.
        callbackManager = null;
        super.onDestroy();
    }

    /**
     * The dialog is built only on first use and reused afterwards, so errorView is assigned once.
     * Clearing the two window flags lets the EditText fields take focus and bring up the soft
     * keyboard.
     */
    public final void showLoginDialog() {
        if(loginDialog == null) {
            loginDialog = DialogHelper.createDialog(this, R.layout.dialog_login, 0.5F);
            loginDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            final EditText emailView = loginDialog.findViewById(R.id.dialog_login_emailView);
            final EditText passView = loginDialog.findViewById(R.id.dialog_login_passView);
            errorView = loginDialog.findViewById(R.id.dialog_login_errorView);
            final Button submit = loginDialog.findViewById(R.id.dialog_login_submit);
            submit.setOnClickListener(new LoginSubmitListener(this, emailView, passView, submit));
            loginDialog.findViewById(R.id.dialog_login_fpassView).setOnClickListener(new LoginNavListener(this, 1));
            loginDialog.findViewById(R.id.dialog_login_cancel).setOnClickListener(new RegisterNavListener(this, 1));
        }
        loginDialog.show();
    }

    /**
     * Built once and reused like the login dialog. retrieveErrorView is bound only on first
     * creation.
     */
    public final void showForgetDialog() {
        if(forgetDialog == null) {
            forgetDialog = DialogHelper.createDialog(this, R.layout.dialog_forget, 0.5F);
            forgetDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            final EditText emailView = forgetDialog.findViewById(R.id.dialog_retrieve_emailView);
            retrieveErrorView = forgetDialog.findViewById(R.id.dialog_retrieve_errorView);
            final Button submit = forgetDialog.findViewById(R.id.dialog_retrieve_submit);
            submit.setOnClickListener(new DialogActionListener(this, emailView, submit, 0));
            forgetDialog.findViewById(R.id.dialog_retrieve_cancel).setOnClickListener(new TermsLinkListener(this, 1));
        }
        forgetDialog.show();
    }

    public final String validateCredentials(String email, String pass) {
        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return getString(R.string.invalid_email);
        } else if (pass.isEmpty()) {
            return getString(R.string.enter_pass);
        } else if (pass.length() < 8) {
            return getString(R.string.pass_min);
        } else if (pass.length() > 20) {
            return getString(R.string.pass_max);
        }
        return null;
    }


    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listeners are set each time the window attaches. The number passed to each shared
        // listener class selects its action.
        findViewById(R.id.login_fb_btn).setOnClickListener(new ClickListener(this, 3));
        findViewById(R.id.login_goog_btn).setOnClickListener(new MultiClickListener(this, 3));
        findViewById(R.id.login_ph_btn).setOnClickListener(new LoginNavListener(this, 0));
        findViewById(R.id.login_go_register).setOnClickListener(new RegisterNavListener(this, 0));
        findViewById(R.id.login_go_login).setOnClickListener(new ActionClickHandler(this, 4));
        findViewById(R.id.login_tos_btn).setOnClickListener(new TermsLinkListener(this, 0));
    }


    @SuppressWarnings("deprecation")
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 235 is the Google sign-in request code. getResult throws ApiException on failure, and
        // its status code is appended to the toast. A null account does nothing and leaves the
        // loading dialog as it was.
        if(requestCode == 235) {
            try {
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data)
                        .getResult(ApiException.class);
                if(account != null) {
                    signIn("g", account.getIdToken());
                }
            } catch (ApiException e) {
                loadingDialog.dismiss();
                Toast.makeText(this, getString(R.string.login_error)+": "+e.getStatusCode(), Toast.LENGTH_LONG).show();
            }
        } else {
            // Other request codes are forwarded only when both an intent and a callback manager
            // exist. super is called on every path.
            if(data != null && callbackManager != null) {
                callbackManager.a(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
