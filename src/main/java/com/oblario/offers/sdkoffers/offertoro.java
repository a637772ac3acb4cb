/*
 * Opens an offer wall for one user. onCreate reads the app id and secret from the launching
 * intent's params and the user from the "user" extra, writes them into the SDK config object,
 * shows a progress dialog and gives the SDK controller a listener. Each of the listener's three
 * callbacks ends the wait. a() dismisses the dialog and starts the wall activity, b(msg) shows msg
 * as a toast through DispatchRunnable and closes, and c() closes. onDestroy drops the listener and
 * controller references.
 */
package com.oblario.offers.sdkoffers;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.oblario.offers.helper.BaseActivity;
import com.oblario.offers.helper.DialogHelper;
import com.oblario.offers.offers.Offers;
import com.offertoro.sdk.ui.activity.OfferToroWallActivity;

import java.util.HashMap;

public class offertoro extends BaseActivity {

    /**
     * Created and shown in onCreate, then dismissed by a(), by b() or by the catch block. The
     * callbacks check isShowing() before dismissing.
     */
    public ProgressDialog progressDialog;
    /**
     * Kept in a field so that onDestroy can clear it. The controller's a field is set to this same
     * listener.
     */
    public com.offertoro.sdk.interfaces.a_2 offerToroListener;
    public com.offertoro.sdk.sdk.a_2 offerToroController;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        HashMap<String, String> data = DialogHelper.getParams(intent);
        String user = intent.getStringExtra("user");
        // A missing params map or user ends the activity before any dialog is shown or SDK call is
        // made.
        if (data == null || user == null) {
            finish();
            return;
        }
        progressDialog = DialogHelper.createProgressDialog(this);
        progressDialog.show();
        try {
            // The listener calls a() again and checks fields a, b and c for null. A key missing
            // from data leaves null in that field, so that check fails and the screen closes.
            com.offertoro.sdk.a_2 config = com.offertoro.sdk.a_2.a();
            config.a = data.get("app_id");
            config.b = data.get("app_secret");
            config.c = user;
            offerToroController = com.offertoro.sdk.sdk.a_2.b();
            offerToroListener = new com.offertoro.sdk.interfaces.a_2() {
                @Override
                public void a() {
                    if (progressDialog.isShowing()) progressDialog.dismiss();

                    com.offertoro.sdk.sdk.a_2 controller = offerToroController;
                    com.offertoro.sdk.a_2 sdkConfig = com.offertoro.sdk.a_2.a();
                    // The wall is opened only when app id, secret and user are all set;
                    // otherwise this screen closes.
                    if (sdkConfig.a != null && sdkConfig.b != null && sdkConfig.c != null) {
                        com.offertoro.sdk.model.enums.a_2 offerType = com.offertoro.sdk.model.enums.a_2.SDK_WALL;
                        controller.b = offerType;
                        // c_3 is read right after c(3, null). Only the value 1 opens the wall with
                        // no error, and any other value passes an error_message extra to the same
                        // wall activity.
                        controller.c(3, null);
                        if (controller.c_3 == 1) {
                            Intent wallIntent = new Intent(offertoro.this, OfferToroWallActivity.class);
                            wallIntent.putExtra("bundle_offer_type", offerType);
                            offertoro.this.startActivity(wallIntent);
                        } else {
                            Intent wallIntent = new Intent(offertoro.this, OfferToroWallActivity.class);
                            wallIntent.putExtra("bundle_offer_type", offerType);
                            wallIntent.putExtra("error_message",
                                    "Incorrect Monetization Tool Error! Please send us a message with Error code 111. ");
                            offertoro.this.startActivity(wallIntent);
                        }
                    } else finish();

                    // needsReload is set on every path through a(), including the one that calls
                    // finish().
                    Offers.needsReload = true;
                }

                @Override
                public void b(String msg) {
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                    // Prefixing "" turns a null msg into the text "null" rather than passing null
                    // to the toast.
                    runOnUiThread(new DispatchRunnable(0, offertoro.this, "" + msg));
                    finish();
                }

                @Override
                public void c() {
                    finish();
                }
            };

            offerToroController.a(this);
            offerToroController.a = offerToroListener;
        } catch (Exception e) {
            Toast.makeText(this, new StringBuilder("").append(e.getMessage()).toString(), Toast.LENGTH_LONG).show();
            progressDialog.dismiss();
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        offerToroListener = null;
        offerToroController = null;
        super.onDestroy();
    }
}
