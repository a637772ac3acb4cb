package com.oblario.offers.helper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Any button dismisses the dialog. When finishOnClick is true, context must be an Activity, or the
 * cast throws.
 */
public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final boolean finishOnClick;
    public final Context context;

    public FinishOnClickListener(Context context, boolean finish) {
        this.finishOnClick = finish;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean finishOnClick = this.finishOnClick;
        Context context = this.context;
        dialog.dismiss();
        if (finishOnClick) ((Activity) context).finish();
    }
}
