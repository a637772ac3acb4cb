/*
 * Positive-button handler for the alert that RetrieveRequestCallback shows after a successful
 * retrieve request. It closes that alert, then finishes the Login activity.
 */
package com.oblario.offers.account;

import android.content.DialogInterface;

public final class DismissFinishListener implements DialogInterface.OnClickListener {
    public final RetrieveRequestCallback owner;

    public DismissFinishListener(RetrieveRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.login.finish();
    }
}
