package com.oblario.offers.account;

import android.widget.CompoundButton;

public final class MessageSettingListener implements CompoundButton.OnCheckedChangeListener {
    public final Settings s;

    public MessageSettingListener(Settings settings) {
        this.s = settings;
    }

    /**
     * The switch state is saved under "l_msg" at once, without a separate save step.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        s.prefs.edit().putBoolean("l_msg", isChecked).apply();
    }
}
