/*
 * Handles two profile-screen clicks, chosen by mode. Mode 0 checks the new password typed in
 * newPassInput. When the password passes, it shows the change-password dialog, which is built
 * once, kept on the Profile, and reused on later clicks. Any other mode only closes deleteDialog.
 */
package com.oblario.offers.account;

import android.view.View;
import android.widget.Toast;

import com.oblario.offers.R;
import com.oblario.offers.helper.DialogHelper;

public final class ChangePassClickListener implements View.OnClickListener {
    public final Profile profile;
    public final int mode;

    public ChangePassClickListener(Profile profile, int mode) {
        this.mode = mode;
        this.profile = profile;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // The raw text is checked without trimming, so spaces count toward the length, and
                // length() counts UTF-16 chars.
                String newPass = profile.newPassInput.getText().toString();
                // The checks run in order, so only a length of 8 to 20 inclusive reaches the
                // dialog. For example, 7 characters shows pass_min and 21 shows pass_max.
                if (newPass.isEmpty()) {
                    Toast.makeText(profile, profile.getString(R.string.enter_pass), Toast.LENGTH_LONG).show();
                } else if (newPass.length() < 8) {
                    Toast.makeText(profile, profile.getString(R.string.pass_min), Toast.LENGTH_LONG).show();
                } else if (newPass.length() > 20) {
                    Toast.makeText(profile, profile.getString(R.string.pass_max), Toast.LENGTH_LONG).show();
                } else {
                    // The dialog in changePassDialog is built once and reused. Its fields and buttons
                    // are wired only on first creation.
                    if (profile.changePassDialog == null) {
                        profile.changePassDialog = DialogHelper.createDialog(profile, R.layout.dialog_change_pass, 0.6F);
                        profile.changePassDialog.setCancelable(false);
                        // The dialog's two inputs are stored on the Profile, so they stay
                        // reachable after this listener returns.
                        profile.confirmPassInput = profile.changePassDialog.findViewById(R.id.dialog_change_pass_newEdit);
                        profile.oldPassInput = profile.changePassDialog.findViewById(R.id.dialog_change_pass_currEdit);
                        profile.changePassDialog.findViewById(R.id.dialog_change_pass_cancel).setOnClickListener(new DeleteAccountListener(profile, 1));
                        profile.changePassDialog.findViewById(R.id.dialog_change_pass_update).setOnClickListener(new PasswordChangeListener(profile, 1));
                    }
                    profile.changePassDialog.show();
                }
                break;
            default:
                // Any mode other than 0 ends up here, so deleteDialog must already exist on the
                // Profile when such a listener fires.
                profile.deleteDialog.dismiss();
                break;
        }
    }
}
