/*
 * Submits the email login from the login dialog. It validates the typed email and password, locks
 * the dialog while the request runs, and hands a LoginRequest with a LoginRequestCallback to
 * ApiConfig.execute. On a validation failure it shows the message in errorView and sends nothing.
 */
package com.oblario.offers.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.oblario.offers.R;

import java.util.HashMap;

import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.DeviceInfo;
import org.eldatia.mintlib.LoginRequest;

public final class LoginSubmitListener implements View.OnClickListener {
    public final Login login;
    public final EditText emailEdit;
    public final EditText passEdit;
    public final Button submitButton;

    public LoginSubmitListener(Login login, EditText email, EditText pass, Button submit) {
        this.login = login;
        this.emailEdit = email;
        this.passEdit = pass;
        this.submitButton = submit;
    }

    @Override
    public final void onClick(View v) {
        String email = emailEdit.getText().toString();
        String pass = passEdit.getText().toString();
        String error = login.validateCredentials(email, pass);
        if (error == null) {
            // requestPending stays raised after success. LoginRequestCallback lowers it on a non
            // -9 error, and TaskCallback type 0 lowers it after the connection dialog.
            login.requestPending = true;
            // The dialog is non-cancelable while waiting, so it cannot be closed mid-request.
            // LoginRequestCallback.onError sets it cancelable again.
            login.loginDialog.setCancelable(false);
            login.errorView.setVisibility(View.GONE);
            submitButton.setText(login.getString(R.string.please_wait));
            LoginRequestCallback requestCallback = new LoginRequestCallback(login, submitButton);
            HashMap map = new HashMap<>();
            // Request field names are taken from DeviceInfo.decodedStrings by index, so these indices must
            // match that table.
            String[] keys = DeviceInfo.decodedStrings;
            // The three body keys come from fixed indices 3, 38 and 29, so changing the table's
            // order changes the field names sent.
            map.put(keys[3], email);
            map.put(keys[38], pass);
            map.put(keys[29], DeviceInfo.getDeviceId(login));
            // "e" names the email sign-in in the login path, as "g" names Google's.
            ApiConfig.execute(login, new LoginRequest(login, "e", map, requestCallback));
        } else {
            login.errorView.setVisibility(View.VISIBLE);
            login.errorView.setText(error);
        }
    }
}
