/*
 * A check-change listener with two uses, chosen by mode. Mode 0 stores the new state under "g_msg"
 * in the Settings preferences. Any other mode passes the change on to a listener held inside a
 * Chip. For that reason callback must be a Settings for mode 0 and a Chip otherwise.
 */
package com.oblario.offers.account;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class MessageSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final KeyEvent.Callback callback;
    public final int mode;

    public MessageSwitchListener(KeyEvent.Callback activity, int mode) {
        this.mode = mode;
        this.callback = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0:
                ((Settings) callback).prefs.edit().putBoolean("g_msg", isChecked).apply();
                break;
            default: {
                // Forwards the change to the chip's own listener, if one is set
                CompoundButton.OnCheckedChangeListener listener = null;
                try {
                    // The chip keeps that listener in a private field with no getter.
                    java.lang.reflect.Field field = Chip.class.getDeclaredField("onCheckedChangeListenerInternal");
                    field.setAccessible(true);
                    listener = (CompoundButton.OnCheckedChangeListener) field.get((Chip) callback);
                } catch (ReflectiveOperationException ignored) { }
                if (listener != null)
                    listener.onCheckedChanged(buttonView, isChecked);
                break;
            }
        }
    }
}
