/*
 * Recolors the positive button of the held AlertDialog with fb_color. It runs at show time because
 * the dialog's buttons exist only once it is shown. The listener's own dialog parameter is ignored
 * in favour of the field.
 */
package com.oblario.offers.helper;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.oblario.offers.R;

public final class FbColorOnShowListener implements DialogInterface.OnShowListener {

    public final androidx.appcompat.app.AlertDialog dialog;
    public final Context context;

    public FbColorOnShowListener(androidx.appcompat.app.AlertDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat
                .getColor(this.context, R.color.fb_color));
    }
}
