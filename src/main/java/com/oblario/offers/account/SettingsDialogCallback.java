package com.oblario.offers.account;

import com.oblario.offers.helper.DialogHelper;

public final class SettingsDialogCallback implements DialogHelper.DialogCallback {
    public final Settings s;

    public SettingsDialogCallback(Settings settings) {
        this.s = settings;
    }

    /**
     * Result code 7 is set before finishing so the calling screen receives it. Cancel does
     * nothing.
     */
    @Override
    public final void onPositive() {
        s.setResult(7);
        s.finish();
    }

    @Override
    public final void onNegative() {
    }
}
