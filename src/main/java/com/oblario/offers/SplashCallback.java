/*
 * Turns the outcome of a Splash screen request into UI. Error codes -9, -10, -2 and -1 each get
 * their own handling, and any other code shows a toast and closes the screen. Success is passed to
 * Splash.handleResult.
 */
package com.oblario.offers;

import android.graphics.Color;
import android.support.v4.media.BaseResultCallback;
import android.widget.TextView;
import android.widget.Toast;

import com.oblario.offers.helper.DialogHelper;

public final class SplashCallback extends BaseResultCallback {

    public final Splash activity;

    public SplashCallback(Splash splash) {
        activity = splash;
    }

    @Override
    public void onError(int code, final String error) {
        // -9: connection error, -10: unsupported device, -2: banned user
        if (code == -9) {

            // The current dialog is passed in and the returned one is stored back on the activity,
            // so repeated errors reuse the same field.
            activity.connectionDialog = DialogHelper.showConnectionDialog(activity.connectionDialog, activity, new MultiCallbackAdapter(this, 0));

            // An "Er:" prefix marks a message for display in yellow with the prefix removed:
            // "Er:Timeout" shows "Timeout".
            if (error.startsWith("Er:")) {
                TextView descView = activity.connectionDialog.findViewById(R.id.dialog_connection_desc);
                descView.setTextColor(Color.YELLOW);
                descView.setText(error.replace("Er:", ""));
            }
        } else if (code == -10) {
            // Here the error text is the dialog title, while for -2 it is the description.
            DialogHelper.showErrorDialog(activity, error, activity.getString(R.string.unsupported_device_desc));
        } else if (code == -2) {
            DialogHelper.showErrorDialog(activity, activity.getString(R.string.user_banned), error);
        } else if (code == -1) {
            // Failure with code -1 goes through the same handler as success, with false instead of
            // true.
            Splash.handleResult(activity, false, error);

        } else {
            // For any unlisted code the screen cannot continue, so it finishes after the toast.
            Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
            activity.finish();
        }
    }

    @Override
    public void onSuccess(String message) {
        Splash.handleResult(activity, true, message);
    }
}
