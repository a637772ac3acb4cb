/*
 * Exercises the Settings screen. The push switch is blocked by a busy flag while its change runs
 * on the main looper. The message switches and the two option buttons are saved to settings.prefs,
 * clearing the session removes cached AppSettings values, and the restart, sign-out and close
 * buttons are checked. Setup builds one activity per test, and a test builds another whenever the
 * previous one is already finishing.
 */
package com.oblario.offers.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.oblario.offers.R;
import com.oblario.offers.helper.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private Settings settings;

    @Before
    public void open() {
        AppSettings.initialized = true;
        settings = Robolectric.buildActivity(Settings.class).setup().get();
    }

    @Test
    public void pushSwitchChangesTheTopicAndWaitsForIt() {
        // Push notifications start switched on.
        assertTrue(settings.notificationSwitch.isChecked());
        // The first toggle turns the switch off and sets busy.
        settings.notificationSwitch.performClick();
        assertTrue(settings.busy);
        // A second toggle while busy only toasts please_wait, and the switch stays off rather than
        // flipping back.
        settings.notificationSwitch.performClick();
        assertEquals(settings.getString(R.string.please_wait), ShadowToast.getTextOfLatestToast());
        assertFalse(settings.notificationSwitch.isChecked());
        // Idling completes the pending change: busy clears and "p_msgs" becomes 0 while off, then
        // 1 after the next toggle turns it on.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(settings.busy);
        assertEquals(0, settings.prefs.getInt("p_msgs", -1));
        settings.notificationSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, settings.prefs.getInt("p_msgs", -1));
        assertFalse(settings.busy);
    }

    @Test
    public void messageSwitchesAndOptionsAreSaved() {
        ((CompoundButton) settings.findViewById(R.id.settings_local_msg)).performClick();
        // A click on each message switch stores false under its key, "l_msg" and "g_msg".
        assertFalse(settings.prefs.getBoolean("l_msg", true));
        ((CompoundButton) settings.findViewById(R.id.settings_global_msg)).performClick();
        assertFalse(settings.prefs.getBoolean("g_msg", true));
        // Both options write one shared flag: optionA stores "is_hw" as true and optionB stores it
        // as false.
        settings.optionA.performClick();
        assertTrue(settings.prefs.getBoolean("is_hw", false));
        settings.optionB.performClick();
        assertFalse(settings.prefs.getBoolean("is_hw", true));
    }

    @Test
    public void clearSessionEmptiesTheCaches() {
        // A cached value is planted, so clearing can be seen to remove it.
        AppSettings.putString("ver_c", "3");
        settings.findViewById(R.id.settings_clear).performClick();
        assertNull(AppSettings.getString("ver_c"));
        assertEquals(settings.getString(R.string.session_cleared), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void restartAsksFirstAndSignOutAndCloseReturn() {
        settings.findViewById(R.id.settings_restart).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The restart question shows the activity's message field, and "yes" finishes it with
        // result code 7.
        assertEquals(settings.message, ((TextView) dialog.findViewById(R.id.dialog_quit_desc)).getText().toString());
        dialog.findViewById(R.id.dialog_quit_yes).performClick();
        assertEquals(7, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());

        // New activities are built because the first one is already finishing.
        Settings signOut = Robolectric.buildActivity(Settings.class).setup().get();
        signOut.findViewById(R.id.settings_logout).performClick();
        assertEquals(9, shadowOf(signOut).getResultCode());
        Settings close = Robolectric.buildActivity(Settings.class).setup().get();
        close.findViewById(R.id.settings_close).performClick();
        assertTrue(close.isFinishing());
    }
}
