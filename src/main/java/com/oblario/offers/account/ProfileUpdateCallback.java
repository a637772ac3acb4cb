/*
 * Closes the loading dialog whatever the outcome. Success then finishes Profile with result code
 * 9, while an error keeps Profile open and shows the message in a dialog.
 */
package com.oblario.offers.account;

import android.support.v4.media.BaseResultCallback;

import com.oblario.offers.helper.DialogHelper;

public final class ProfileUpdateCallback extends BaseResultCallback {

    public final Profile profile;

    public ProfileUpdateCallback(Profile profile) {
        this.profile = profile;
    }

    @Override
    public final void onSuccess(String msg) {
        profile.loadingDialog.dismiss();

        // close with result
        profile.setResult(9);
        profile.finish();
    }

    @Override
    public final void onError(int code, String msg) {
        profile.loadingDialog.dismiss();
        DialogHelper.showMessage(profile, msg, false);
    }
}
