package com.oblario.offers.account;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.click.ActionClickHandler;
import app.ui.click.ClickDispatcher;
import app.ui.click.ClickListener;
import app.ui.click.ClickRouter;
import app.ui.click.ViewClickHandler;

import com.oblario.offers.Home;
import com.oblario.offers.R;
import com.oblario.offers.Tos;
import com.oblario.offers.helper.AppCompatBaseActivity;
import com.oblario.offers.helper.DialogHelper;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.HashMap;

import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.DeviceInfo;
import org.eldatia.mintlib.PhoneLoginRequest;

/**
 * Phone sign-in: pick the country, enter the number, then the code Firebase sends (ClickRouter
 * kind 2, PhoneVerifyCallback); the verified number then signs in at the server. Like Register it
 * returns 8 once it has opened Home or Tos.
 */
public class LoginPhone extends AppCompatBaseActivity {

    public FirebaseAuth auth;
    /** Step 1 takes the number, step 2 the code; awaitingInput is false while one is being checked. */
    public int step = 1;
    public boolean awaitingInput = true;
    public String countryText, countryCode, fullPhone, verificationId;
    public CountryAdapter countryAdapter;
    public Dialog progressDialog, countryDialog, shownCountryDialog, dialog;
    public TextView countryView, submitButton, titleView, descView;
    public EditText phoneInput;
    public TextWatcher phoneWatcher;
    public ImageView headerImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_phone);
        auth = FirebaseAuth.getInstance();
        progressDialog = DialogHelper.createLoadingDialog(this);
        headerImage = findViewById(R.id.login_phone_header);
        titleView = findViewById(R.id.login_phone_title);
        descView = findViewById(R.id.login_phone_desc);
        countryView = findViewById(R.id.login_phone_country);
        phoneInput = findViewById(R.id.login_phone_input);
        submitButton = findViewById(R.id.login_phone_submit);
        ArrayList<HashMap<String, String>> countries = new ArrayList<>();
        // Each entry is "name;dialling code"; the code is both shown and saved.
        for (String country : getResources().getStringArray(R.array.countries)) {
            String[] parts = country.split(";");
            HashMap<String, String> row = new HashMap<>();
            row.put("name", parts[0] + " (+" + parts[1] + ")");
            row.put("ct", parts[1]);
            row.put("cc", parts[1]);
            countries.add(row);
        }
        countryAdapter = new CountryAdapter(this, countries);
        countryText = "+" + countries.get(0).get("ct");
        countryCode = "+" + countries.get(0).get("cc");
        countryView.setText(countryText);
        phoneWatcher = new PhoneNumberFormattingTextWatcher();
        phoneInput.addTextChangedListener(phoneWatcher);
        countryView.setOnClickListener(new ActionClickHandler(this, 5));
        submitButton.setOnClickListener(new ClickRouter(this, 2));
        findViewById(R.id.login_phone_edit).setOnClickListener(new ClickDispatcher(this, 2));
        findViewById(R.id.login_phone_back).setOnClickListener(new ViewClickHandler(this, 6));
    }

    /** The country list; shownCountryDialog is set while it is open, so a second tap opens no other. */
    public final void showDialog() {
        countryDialog = shownCountryDialog = DialogHelper.createDialog(this, R.layout.dialog_country, 0.6f);
        ListView list = countryDialog.findViewById(R.id.dialog_country_list);
        list.setAdapter(countryAdapter);
        list.setOnItemClickListener(new CountrySelectListener(this));
        countryDialog.setOnDismissListener(d -> shownCountryDialog = null);
        countryDialog.show();
    }

    /** Another number: the screen starts over at step 1. */
    public final void onActionClick() {
        recreate();
    }

    /** Firebase has verified the number: signs in at the server with it; a -9 retry comes back here. */
    public final void onVerified() {
        progressDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("t", fullPhone);
        params.put(DeviceInfo.decodedStrings[29], DeviceInfo.getDeviceId(this));
        ApiConfig.execute(this, new PhoneLoginRequest(this, params, new Callback(this)));
    }

    /** The server's sign-in answer: Home or Tos on success, a retry dialog on -9, else a toast. */
    public static final class Callback extends android.support.v4.media.BaseResultCallback {
        public final LoginPhone loginPhone;

        public Callback(LoginPhone loginPhone) {
            this.loginPhone = loginPhone;
        }

        @Override
        public void onSuccess(String response) {
            loginPhone.progressDialog.dismiss();
            loginPhone.setResult(8);
            loginPhone.startActivity(new Intent(loginPhone, Login.preferences.getBoolean("tos", false) ? Home.class : Tos.class));
            loginPhone.finish();
        }

        @Override
        public void onError(int code, String message) {
            loginPhone.progressDialog.dismiss();
            if (code == -9) {
                loginPhone.dialog = DialogHelper.showConnectionDialog(loginPhone.dialog, loginPhone, new MultiCallback(this, 0));
                // Closing the retry leaves the screen open for another try.
                loginPhone.dialog.findViewById(R.id.dialog_connection_exit).setOnClickListener(new ClickListener(loginPhone, 4));
            } else {
                Toast.makeText(loginPhone, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /** The country rows; CountrySelectListener reads "ct" and "cc" from items. */
    public static final class CountryAdapter extends SimpleAdapter {
        public final ArrayList<HashMap<String, String>> items;

        public CountryAdapter(Context context, ArrayList<HashMap<String, String>> items) {
            super(context, items, android.R.layout.simple_list_item_1, new String[]{"name"}, new int[]{android.R.id.text1});
            this.items = items;
        }
    }
}
