/*
 * Handles two buttons by action number. Action 0 finishes Profile with result code 9, the same
 * code ProfileUpdateCallback sets after a successful update. Any other action submits the
 * change-password dialog.
 */
package com.oblario.offers.account;

import android.view.View;

import com.oblario.offers.R;
import com.oblario.offers.helper.DialogHelper;

public final class PasswordChangeListener implements View.OnClickListener {

    public final int action;
    public final Profile profile;

    public PasswordChangeListener(Profile profile, int action) {
        this.action = action;
        this.profile = profile;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // close with result
                profile.setResult(9);
                profile.finish();
                break;
            }
            default: {
                // With an empty old password nothing happens and the dialog stays open.
                if (!profile.oldPassInput.getText().toString().isEmpty()) {
                    // dismiss
                    profile.changePassDialog.dismiss();

                    // check if new and retype match
                    if (profile.newPassInput.getText().toString().equals(
                            profile.confirmPassInput.getText().toString())) {
                        // same
                        // old+new pass
                        profile.editMode = 4;
                        // editMode becomes 4 only when the two new entries match. Old and new are
                        // joined with "||", so "abc" and "xyz" reach updateField as "abc||xyz". On
                        // a mismatch the dialog is already closed and a message is shown instead.
                        profile.updateField(profile.oldPassInput.getText().toString()
                                + "||" + profile.newPassInput.getText().toString());
                    } else
                        // pass not match
                        DialogHelper.showMessage(profile, profile.getString(R.string.pass_not_match), false);
                }
            }
        }
    }
}
