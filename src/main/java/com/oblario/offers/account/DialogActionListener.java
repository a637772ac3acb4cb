/*
 * Handles two button clicks, chosen by mode. Mode 0 serves the Login forgot-password dialog: it
 * validates the typed email, locks the dialog, and posts a JSON request whose outcome reaches a
 * RetrieveRequestCallback through the response and error listeners. Any other mode saves "hi" as
 * the app locale, closes the dialog, and calls the callback's onPositive. owner, target and extra
 * are cast per mode, so callers must pass types that fit that mode.
 */
package com.oblario.offers.account;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.oblario.offers.R;
import com.oblario.offers.helper.DialogHelper;
import com.oblario.offers.helper.LocaleHelper;

import java.util.HashMap;

import org.json.JSONObject;
import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.DeviceInfo;
import org.eldatia.mintlib.ErrorResponseListener;
import org.eldatia.mintlib.RetrieveResponseListener;
import org.eldatia.mintlib.StringCodec;

public final class DialogActionListener implements View.OnClickListener {
    public final Object owner;
    public final KeyEvent.Callback target;
    public final Object extra;
    public final int mode;

    public DialogActionListener(Object owner, KeyEvent.Callback target, Object extra, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                Login login = (Login) owner;
                EditText emailEdit = (EditText) target;
                Button button = (Button) extra;
                String email = emailEdit.getText().toString();
                // A null result means validation passed. A non-null string is shown in
                // retrieveErrorView instead, and nothing is sent.
                String error = login.validateCredentials(email, "--------");
                if (error == null) {
                    // requestPending is raised before sending, so the dialog's back and navigation
                    // listeners on Login hold off while the request runs. RetrieveRequestCallback
                    // lowers it on a non -9 error, and TaskContinuation.onAction lowers it after a
                    // connection error.
                    login.requestPending = true;
                    // The dialog is made non-cancelable so it cannot be closed mid-request.
                    // RetrieveRequestCallback makes it cancelable again on both success and error.
                    login.forgetDialog.setCancelable(false);
                    login.retrieveErrorView.setVisibility(View.GONE);
                    button.setText(login.getString(R.string.please_wait));
                    RetrieveRequestCallback requestCallback = new RetrieveRequestCallback(login, button);
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(login.getApplicationContext());
                    String[] keys = DeviceInfo.decodedStrings;
                    // The value is read under a key taken by index from DeviceInfo.decodedStrings.
                    // It is null when nothing has been saved under that key.
                    String stored = prefs.getString(keys[44], null);
                    HashMap map = new HashMap<>();
                    // The body holds a single field "d", produced by StringCodec.scramble from the
                    // stored value and the email.
                    map.put("d", StringCodec.scramble(stored, email, false));
                    String url = ApiConfig.baseUrl + keys[8];
                    com.android.volley.Request request = new com.android.volley.toolbox.JsonObjectRequest(url, new JSONObject(map),
                            new RetrieveResponseListener(requestCallback), new ErrorResponseListener(requestCallback, 1));
                    // Volley's DefaultRetryPolicy gets a 20 second timeout and 0 retries, so a
                    // slow server yields one error callback rather than a repeated request.
                    request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(20000, 0, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    ApiConfig.requestQueue(login.getApplicationContext()).add(request);
                } else {
                    login.retrieveErrorView.setText(error);
                    login.retrieveErrorView.setVisibility(View.VISIBLE);
                }
                break;
            }
            default:
                SharedPreferences prefs = (SharedPreferences) owner;
                // The locale goes both to preferences, where it persists, and to the static
                // LocaleHelper.locale.
                prefs.edit().putString("app_locale", "hi").apply();
                LocaleHelper.locale = "hi";
                ((Dialog) target).dismiss();
                ((DialogHelper.DialogCallback) extra).onPositive();
                break;
        }
    }
}
