/*
 * Collects sign-up details, prefills a stored referrer, and on submit posts them as a JSON request
 * through the shared Volley queue. The reply passes through RegisterResponseListener or
 * OfflineErrorListener into an anonymous RegistrationCallback. On success it opens Home or Tos and
 * closes the screen; on error it offers a retry or shows the message. The activity result stays 9
 * unless a success sets it to 8.
 */
package com.oblario.offers.account;

import app.ui.click.ButtonClickListener;
import app.ui.click.ViewClickHandler;
import app.ui.click.ActionClickHandler;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.oblario.offers.Home;
import com.oblario.offers.R;
import com.oblario.offers.Tos;
import com.oblario.offers.helper.AppCompatBaseActivity;
import com.oblario.offers.helper.DialogHelper;
import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;

import org.json.JSONObject;
import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.DeviceInfo;
import org.eldatia.mintlib.OfferCache;
import org.eldatia.mintlib.RegisterResponseListener;
import org.eldatia.mintlib.StringCodec;

public class Register extends AppCompatBaseActivity {

    public TextInputEditText nameInput,emailInput,passwordInput,passwordConfirmInput,referralInput;

    public Dialog loadingDialog,retryDialog;

    /**
     * onCreate sets only referralCode, so name, email and password must hold the entered values
     * before submitRegistration runs.
     */
    public String name,email,password,referralCode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        setResult(9);
        DialogHelper.styleTitle(this,(TextView) findViewById(R.id.register_titleView));

        nameInput=findViewById(R.id.register_nameInput);
        emailInput=findViewById(R.id.register_emailInput);
        passwordInput=findViewById(R.id.register_passInput);
        passwordConfirmInput=findViewById(R.id.register_pass2Input);
        referralInput=findViewById(R.id.register_refInput);

        loadingDialog=DialogHelper.createLoadingDialog(this);

        SharedPreferences preferences=Login.preferences;
        referralCode=preferences.getString("rfb",null);
        // A stored referrer is shown read-only. Because the referral field can't take focus, the
        // confirm-password field gets the Done action as the last editable input.
        if(referralCode!=null){
            referralInput.setText(referralCode);
            referralInput.setEnabled(false);
            referralInput.setFocusable(false);
            passwordConfirmInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }

        findViewById(R.id.register_submit).setOnClickListener(new ButtonClickListener(this,5));
        findViewById(R.id.register_tos_btn).setOnClickListener(new ViewClickHandler(this,10));

        findViewById(R.id.register_back).setOnClickListener(new ActionClickHandler(this,8));
    }

    public final void submitRegistration(){
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
        RegistrationCallback listener=new RegistrationCallback(this) {
            @Override
            public void onSuccess(String response) {
                setResult(8);
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                // Accepted terms go straight to Home, and otherwise Tos opens first; finish
                // removes the sign-up screen either way.
                if(Login.preferences.getBoolean("tos",false)){
                    startActivity(new Intent(Register.this, Home.class));
                }else{
                    startActivity(new Intent(Register.this, Tos.class));
                }
                finish();
            }
            @Override
            public void onError(int code, String message) {
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                // On -9 the retry handler wraps this callback so the same request can be repeated.
                // Any other code goes to showMessage, with true only for -2.
                if(code==-9){
                    retryDialog=DialogHelper.showConnectionDialog(retryDialog,Register.this,new androidx.core.app.RetryResultHandler(this, 6));
                }else{
                    DialogHelper.showMessage(Register.this,message,code==-2);
                }
            }
        };
        String url=ApiConfig.baseUrl+DeviceInfo.decodedStrings[17];
        HashMap<String,Object> params=new HashMap<>();
        params.put(DeviceInfo.decodedStrings[15],name);
        params.put(DeviceInfo.decodedStrings[7],email);
        params.put(DeviceInfo.decodedStrings[28],password);
        // requestFlag is read before the request is sent; when it is nonzero, requestCount rises
        // by one after queuing.
        int requestFlag=DeviceInfo.requestFlag;
        // The same password value is sent a second time under another key.
        params.put(DeviceInfo.decodedStrings[35],password);
        params.put(DeviceInfo.decodedStrings[29],DeviceInfo.getDeviceId(this));
        String valueKey=DeviceInfo.decodedStrings[13];
        params.put(valueKey,OfferCache.getValue(valueKey));
        // A null or empty referral code sends a fixed default entry instead.
        params.put(DeviceInfo.decodedStrings[0],referralCode==null || referralCode.isEmpty() ? DeviceInfo.decodedStrings[21] : referralCode);
        // The stored key may be null; the same value both scrambles the d field and goes to
        // RegisterResponseListener.
        String key=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString(DeviceInfo.decodedStrings[44],null);
        // encoded "seconds|email" pair
        params.put("d",StringCodec.scramble(key,OfferCache.getServerTime()/1000L+"|"+email,false));
        com.android.volley.Request request=new com.android.volley.toolbox.JsonObjectRequest(url,new JSONObject(params),new RegisterResponseListener(this,key,listener),
                new androidx.lifecycle.OfflineErrorListener(listener,8));
        // A 20-second timeout with zero retries means a slow or failed send reaches the error
        // listener once instead of being sent again.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(20000,0,com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ApiConfig.requestQueue(getApplicationContext()).add(request);
        if(requestFlag!=0){
            ApiConfig.requestCount++;
        }
    }

    /** The result of the sign-up request; androidx.core.app.RetryResultHandler kind 6 repeats it through register. */
    public static class RegistrationCallback extends android.support.v4.media.BaseResultCallback {
        public final Register register;

        public RegistrationCallback(Register register) {
            this.register = register;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Each dialog is dismissed only if it exists and is showing, so neither stays attached to
        // the destroyed activity's window.
        if(retryDialog!=null && retryDialog.isShowing()){
            retryDialog.dismiss();
        }
        if(loadingDialog!=null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }
}
