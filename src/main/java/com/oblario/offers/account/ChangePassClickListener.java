package com.oblario.offers.account;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.oblario.offers.R;
import com.oblario.offers.helper.DialogHelper;

public final class ChangePassClickListener implements View.OnClickListener {
    public final Profile profile;
    public final int mode;

    public ChangePassClickListener(Profile p, int mode) {
        this.mode = mode;
        this.profile = p;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // The new password must be 8 to 20 characters. Each failure shows its own toast
                // and no dialog opens.
                String newPass = profile.newPassInput.getText().toString();
                if (newPass.isEmpty()) {
                    Toast.makeText(profile, profile.getString(R.string.enter_pass), Toast.LENGTH_LONG).show();
                } else if (newPass.length() < 8) {
                    Toast.makeText(profile, profile.getString(R.string.pass_min), Toast.LENGTH_LONG).show();
                } else if (newPass.length() > 20) {
                    Toast.makeText(profile, profile.getString(R.string.pass_max), Toast.LENGTH_LONG).show();
                } else {
                    // The dialog in logoutDialog is built once and reused. Its fields and buttons
                    // are wired only on first creation.
                    if (profile.logoutDialog == null) {
                        profile.logoutDialog = DialogHelper.createDialog(profile, R.layout.dialog_change_pass, 0.6F);
                        profile.logoutDialog.setCancelable(false);
                        profile.confirmPassInput = (EditText) profile.logoutDialog.findViewById(R.id.dialog_change_pass_newEdit);
                        profile.oldPassInput = (EditText) profile.logoutDialog.findViewById(R.id.dialog_change_pass_currEdit);
                        profile.logoutDialog.findViewById(R.id.dialog_change_pass_cancel).setOnClickListener(new DeleteAccountListener(profile, 1));
                        profile.logoutDialog.findViewById(R.id.dialog_change_pass_update).setOnClickListener(new PasswordChangeListener(profile, 1));
                    }
                    profile.logoutDialog.show();
                }
                break;
            default:
                // Other modes only close the delete dialog.
                profile.deleteDialog.dismiss();
                break;
        }
    }
}
