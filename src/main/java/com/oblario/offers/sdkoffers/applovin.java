package com.oblario.offers.sdkoffers;

import android.app.Dialog;
import android.os.Bundle;

import app.dispatch.DispatchRunnable;

import com.oblario.offers.R;
import com.oblario.offers.helper.BaseActivity;
import com.oblario.offers.helper.DialogHelper;

/**
 * The AppLovin offer wall, opened by name from the SDK offers tab. This build carries no AppLovin
 * SDK, so after the usual checks it reports that and closes.
 */
public class applovin extends BaseActivity {
    public Dialog dialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DialogHelper.getParams(getIntent()) == null || getIntent().getStringExtra("user") == null) {
            finish();
            return;
        }
        dialog = DialogHelper.createProgressDialog(this);
        dialog.show();
        runOnUiThread(new DispatchRunnable(3, this, getString(R.string.offer_wall_unavailable)));
    }
}
