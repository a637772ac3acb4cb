/*
 * A dialog button handler that always dismisses the dialog and, when asked at construction, also
 * finishes the screen the dialog belongs to.
 */
package com.oblario.offers.helper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final boolean finishOnClick;
    public final Context context;

    public FinishOnClickListener(Context context, boolean finishOnClick) {
        this.finishOnClick = finishOnClick;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // When finishOnClick is true, context must be an Activity, or the cast throws
        // ClassCastException.
        if (finishOnClick) ((Activity) context).finish();
    }
}
