/*
 * Handles two click kinds by mode: mode 0 opens the offertoro screen from Home with the stored
 * device value as "user" and home.info as "info", and any other mode dismisses a Dialog and then
 * reports the negative choice to a DialogHelper.DialogCallback.
 */
package com.oblario.offers;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.oblario.offers.helper.DialogHelper;
import com.oblario.offers.sdkoffers.offertoro;

import org.eldatia.mintlib.DeviceInfo;

public final class OfferClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;
    public final Object extra;

    public OfferClickListener(int mode, Object target, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                Home home = (Home) this.target;
                home.startActivity(new Intent(home, offertoro.class)
                        .putExtra("user", DeviceInfo.getStoredValue(home))
                        .putExtra("info", home.info));
                break;
            }
            default: {
                Dialog dialog = (Dialog) this.target;
                DialogHelper.DialogCallback callback = (DialogHelper.DialogCallback) this.extra;
                // The dialog is closed before onNegative runs, so the callback sees it already
                // dismissed.
                dialog.dismiss();
                callback.onNegative();
            }
        }
    }
}
