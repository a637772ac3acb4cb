package com.oblario.offers.sdkoffers;

import android.os.Bundle;

import com.oblario.offers.R;
import com.oblario.offers.helper.BaseActivity;
import com.oblario.offers.helper.DialogHelper;
import com.sylavio.emojiview.utils.SwitchRunnable;

/**
 * The Vungle offer wall, opened by name from the SDK offers tab. This build carries no Vungle
 * offer wall, so after the usual checks it reports that and closes.
 */
public class vungle extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DialogHelper.getParams(getIntent()) != null && getIntent().getStringExtra("user") != null) {
            runOnUiThread(new SwitchRunnable(2, this, getString(R.string.offer_wall_unavailable)));
        }
        finish();
    }
}
