/*
 * Saves the checked state of a Settings switch under the "l_msg" boolean preference on each
 * change. apply() writes the value asynchronously.
 */
package com.oblario.offers.account;

import android.widget.CompoundButton;

public final class MessageSettingListener implements CompoundButton.OnCheckedChangeListener {
    public final Settings settings;

    public MessageSettingListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        settings.prefs.edit().putBoolean("l_msg", isChecked).apply();
    }
}
