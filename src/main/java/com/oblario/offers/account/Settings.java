/*
 * Builds the settings screen in onCreate from the app's default shared preferences. Each switch
 * and the A/B pair take their starting look from a stored value, then every control gets a handler
 * object built with this activity and a number. The preferences, the push switch, the option views
 * and the restart text stay in fields where those handlers can reach them.
 */
package com.oblario.offers.account;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;

import app.ui.click.ActionClickHandler;
import app.ui.click.ClickDispatcher;
import app.ui.click.ClickListener;
import app.ui.click.ViewClickHandler;

import com.oblario.offers.R;
import com.oblario.offers.helper.AppCompatBaseActivity;

/**
 * Settings: push messages (the "misc" topic), local and global messages, option A or B ("is_hw"),
 * clearing the session, restarting (result 7), signing out (result 9) and close.
 */
public class Settings extends AppCompatBaseActivity {

    public SharedPreferences prefs;
    /** True while a topic change runs; the push switch refuses changes until it ends. */
    public boolean busy;
    public CompoundButton notificationSwitch;
    public View optionA, optionB;
    public String message;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        message = getString(R.string.settings_restart_desc);
        notificationSwitch = findViewById(R.id.settings_push);
        // p_msgs is stored as an int, not a boolean; a missing key counts as 1, so push starts on.
        notificationSwitch.setChecked(prefs.getInt("p_msgs", 1) == 1);
        // Each listener is attached after setChecked, so restoring the stored state fires no
        // change handler.
        notificationSwitch.setOnCheckedChangeListener(new SettingsCheckListener(this));
        CompoundButton localSwitch = findViewById(R.id.settings_local_msg);
        // l_msg and g_msg default to true when absent.
        localSwitch.setChecked(prefs.getBoolean("l_msg", true));
        localSwitch.setOnCheckedChangeListener(new MessageSettingListener(this));
        CompoundButton globalSwitch = findViewById(R.id.settings_global_msg);
        globalSwitch.setChecked(prefs.getBoolean("g_msg", true));
        globalSwitch.setOnCheckedChangeListener(new MessageSwitchListener(this, 0));
        optionA = findViewById(R.id.settings_optionA);
        optionB = findViewById(R.id.settings_optionB);
        // With is_hw missing or false, option A gets rc_colorprimary and B gets rc_blue; true
        // swaps them, so the two never share a background.
        boolean hw = prefs.getBoolean("is_hw", false);
        optionA.setBackgroundResource(hw ? R.drawable.rc_blue : R.drawable.rc_colorprimary);
        optionB.setBackgroundResource(hw ? R.drawable.rc_colorprimary : R.drawable.rc_blue);
        optionA.setOnClickListener(new ViewClickHandler(this, 11));
        optionB.setOnClickListener(new ActionClickHandler(this, 9));
        findViewById(R.id.settings_clear).setOnClickListener(new ClickDispatcher(this, 5));
        findViewById(R.id.settings_restart).setOnClickListener(new ClickListener(this, 7));
        // Logout and close share one handler class, told apart by 1 and 0.
        findViewById(R.id.settings_logout).setOnClickListener(new SettingsClickHandler(this, 1));
        findViewById(R.id.settings_close).setOnClickListener(new SettingsClickHandler(this, 0));
    }
}
