/*
 * A positive answer ends the Settings screen with result code 7 for its caller. A negative answer
 * does nothing.
 */
package com.oblario.offers.account;

import com.oblario.offers.helper.DialogHelper;

public final class SettingsDialogCallback implements DialogHelper.DialogCallback {
    public final Settings settings;

    public SettingsDialogCallback(Settings settings) {
        this.settings = settings;
    }

    @Override
    public final void onPositive() {
        settings.setResult(7);
        settings.finish();
    }

    @Override
    public final void onNegative() {
    }
}
