/*
 * Shows a fixed notice that this ad network has been removed, passing true to
 * DialogHelper.showMessage, and opens nothing else.
 */
package com.oblario.offers.sdkoffers;

import android.app.Activity;
import android.os.Bundle;

import com.oblario.offers.helper.DialogHelper;

public class personaly extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogHelper.showMessage(this,
                "This Ad Network has been removed due to \"Zip path traversal\" vulnerability.", true);
    }
}
