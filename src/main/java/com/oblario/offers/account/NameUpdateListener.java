/*
 * Checks and submits the name typed in Profile's edit dialog when its save button is clicked. Only
 * edit mode 2 is acted on.
 */
package com.oblario.offers.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.oblario.offers.R;

public final class NameUpdateListener implements View.OnClickListener {

    // to update name
    public final EditText nameInput;
    public final Profile profile;
    public final Button saveButton;

    public NameUpdateListener(
            Profile profile, Button saveButton, EditText nameInput) {
        this.profile = profile;
        this.saveButton = saveButton;
        this.nameInput = nameInput;
    }

    @Override
    public final void onClick(View v) {
        // init
        saveButton.setText(profile.getString(R.string.updating));
        // The button shows the updating text at once. In mode 2, both the empty and the filled
        // branch put the update text back.
        String text = nameInput.getText().toString();

        switch (profile.editMode) {
            case 2: {
                // update name
                if (text.isEmpty()) {
                    // empty
                    saveButton.setText(profile.getString(R.string.update));
                    // An empty name leaves the edit dialog open so another name can be typed.
                    Toast.makeText(profile, "Enter your name",
                            Toast.LENGTH_LONG).show();
                } else {
                    // confirm
                    profile.editDialog.dismiss();
                    // update name
                    saveButton.setText(profile.getString(R.string.update));
                    // The dialog is closed before updateField receives the typed name.
                    profile.updateField(text);
                }
                break;
            }
        }
    }
}
