// Stand-in for the Facebook SDK's FacebookActivity: sign-in is not rebuilt, so it signs no one in and returns "cancelled".
package com.facebook;

import android.app.Activity;
import android.os.Bundle;

public class FacebookActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
