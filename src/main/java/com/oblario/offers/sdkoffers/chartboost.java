package com.oblario.offers.sdkoffers;

import android.os.Bundle;

import com.oblario.offers.R;
import com.oblario.offers.games.BackgroundTask;
import com.oblario.offers.helper.BaseActivity;
import com.oblario.offers.helper.DialogHelper;

/**
 * The Chartboost offer wall, opened by name from the SDK offers tab. This build carries no
 * Chartboost offer wall, so after the usual checks it reports that and closes.
 */
public class chartboost extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DialogHelper.getParams(getIntent()) != null && getIntent().getStringExtra("user") != null) {
            runOnUiThread(new BackgroundTask(1, this, getString(R.string.offer_wall_unavailable)));
        }
        finish();
    }
}
