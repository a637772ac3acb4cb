/*
 * Serves as the click listener for two profile-screen buttons, chosen by the action number. The
 * delete-account dialog is built from the quit layout on the first click and stored on Profile, so
 * its text, listeners and colours are set once and later clicks only show it again.
 */
package com.oblario.offers.account;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.ui.click.ClickDispatcher;

import com.oblario.offers.R;
import com.oblario.offers.helper.DialogHelper;

/**
 * Action 0 opens the delete account dialog of Profile,
 * any other action dismisses its change-password dialog.
 */
public final class DeleteAccountListener implements View.OnClickListener {

    // key
    public final int action;
    public final Profile profile;

    public DeleteAccountListener(Profile profile, int action) {
        this.action = action;
        this.profile = profile;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // delete
                if (profile.deleteDialog == null) {
                    // dialog
                    profile.deleteDialog = DialogHelper.createDialog(
                            profile, R.layout.dialog_quit, 0.8f);

                    // set text
                    TextView descView = profile.deleteDialog.findViewById(R.id.dialog_quit_desc);
                    // The layout is named for quitting, so its description is overwritten with the
                    // delete-account text.
                    descView.setText(profile.getString(R.string.delete_acc_desc));

                    // button
                    Button yesButton = profile.deleteDialog.findViewById(R.id.dialog_quit_yes);
                    // No is wired to ChangePassClickListener with action 1 and yes to
                    // ClickDispatcher with action 3, both holding Profile.
                    Button noButton = profile.deleteDialog.findViewById(R.id.dialog_quit_no);

                    // button listener
                    noButton.setOnClickListener(new ChangePassClickListener(profile, 1));
                    yesButton.setOnClickListener(new ClickDispatcher(profile, 3));

                    // color
                    yesButton.setBackgroundTintList(ColorStateList.valueOf(
                            Color.RED
                    ));
                    // A red tint with white text sets the yes button apart from no.
                    yesButton.setTextColor(Color.WHITE);
                }

                // show
                profile.deleteDialog.show();
                break;
            }
            // Any action other than 0 dismisses changePassDialog, which must already exist on Profile
            // here.
            default: {
                // dismiss
                profile.changePassDialog.dismiss();
            }
        }
    }
}
