/*
 * Receives phone-number verification events for LoginPhone. Automatic completion calls onVerified.
 * A failure closes the progress dialog, shows the exception message and sets awaitingInput. When a
 * code is sent, the screen moves to step 2: the verification id is kept, and the phone field is
 * cleared and reused for typing the code.
 */
package com.oblario.offers.account;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.oblario.offers.R;
import com.oblario.offers.helper.DialogHelper;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import unnamed.StringHelper;

public final class PhoneVerifyCallback extends PhoneAuthProvider.a_2 {
    public final LoginPhone phone;

    public PhoneVerifyCallback(LoginPhone phone) {
        this.phone = phone;
    }

    @Override
    public final void onVerificationCompleted(PhoneAuthCredential credential) {
        phone.onVerified();
    }

    @Override
    public final void onVerificationFailed(com.google.firebase.FirebaseException exception) {
        // progressDialog is null-checked here and in onCodeSent, since it may never have been
        // created.
        if (phone.progressDialog != null)
            phone.progressDialog.dismiss();
        Toast.makeText(phone, StringHelper.newBuilder("").append(exception.getMessage()).toString(), Toast.LENGTH_LONG).show();
        phone.awaitingInput = true;
    }

    @Override
    public final void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
        phone.awaitingInput = true;
        phone.step = 2;
        phone.verificationId = verificationId;
        // The phone watcher is removed before setText(""), so clearing the field and typing the
        // code do not reach it.
        phone.phoneInput.removeTextChangedListener(phone.phoneWatcher);
        phone.countryView.setVisibility(View.GONE);
        phone.phoneInput.setText("");
        phone.phoneInput.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        phone.submitButton.setText(phone.getString(R.string.verify_code));
        phone.headerImage.setImageResource(R.drawable.phone_bg_2);
        phone.titleView.setText(phone.getString(R.string.verification_code));
        // The description is built as HTML, with the full phone number in a colored font tag, and
        // converted by DialogHelper.fromHtml.
        phone.descView.setText(DialogHelper.fromHtml(phone.getString(R.string.verification_code_desc) + " <font color='#1cc587'>" + phone.fullPhone + "</font>"));
        if (phone.progressDialog != null)
            phone.progressDialog.dismiss();
    }
}
