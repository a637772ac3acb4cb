package com.oblario.offers.games;

import com.oblario.offers.helper.DialogHelper;

/**
 * The action of the dialog shown when the server refuses a spin (status 10): the wheel cannot stop
 * on a prize, so the screen closes.
 */
public final class WheelDialogAction implements DialogHelper.DialogListener {

    public final Wheel wheel;

    public WheelDialogAction(Wheel wheel) {
        this.wheel = wheel;
    }

    @Override
    public void onAction() {
        wheel.dialog.dismiss();
        wheel.finish();
    }
}
