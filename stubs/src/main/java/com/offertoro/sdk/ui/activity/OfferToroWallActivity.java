// Stand-in for OfferToro's offer-wall screen: there is no offer wall to show, so it closes at once.
package com.offertoro.sdk.ui.activity;

import android.app.Activity;
import android.os.Bundle;

public class OfferToroWallActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
