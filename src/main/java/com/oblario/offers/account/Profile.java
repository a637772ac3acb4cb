/*
 * Runs the profile screen. onCreate binds views and registers an image picker. onAttachedToWindow
 * shows the loading dialog, requests the profile through ProfileLoadCallback and wires listeners.
 * updateField sends one value together with the current editMode, and on success updates the view
 * for that mode. A granted permission result with code 131 opens the gallery picker.
 */
package com.oblario.offers.account;

import app.ui.click.ClickListener;
import app.ui.click.ClickRouter;
import app.ui.click.ViewClickHandler;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.oblario.offers.R;
import com.oblario.offers.helper.AppCompatBaseActivity;
import com.oblario.offers.helper.DialogHelper;

import java.util.HashMap;

import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.DeviceInfo;
import org.eldatia.mintlib.ProfileEditRequest;
import org.eldatia.mintlib.ProfileInfoRequest;

public class Profile extends AppCompatBaseActivity {

    public static final int INITIAL_MODE = 0;
    /**
     * Selects what updateField changes, as shown by the success branches: 2 sets the name, 3 swaps
     * the code entry for the server's invited-by text, and 4 clears the new password and closes
     * the screen.
     */
    public int editMode;
    public EditText codeInput, newPassInput, nameInput, emailInput, oldPassInput, confirmPassInput;
    public LinearLayout codeHolder;
    public Dialog editDialog, loadingDialog, retryDialog, deleteDialog, changePassDialog;
    public TextView countryView, emailView, nameView, codeView, invitedByView;
    public ImageView avatarView;
    public ActivityResultLauncher<Intent> pickImageLauncher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile);
        loadingDialog = DialogHelper.createLoadingDialog(this);
        avatarView =  findViewById(R.id.profile_avatarView);
        nameView = findViewById(R.id.profile_nameView);
        countryView = findViewById(R.id.profile_countryView);
        emailView = findViewById(R.id.profile_emailView);
        codeView = findViewById(R.id.profile_codeView);
        codeHolder = findViewById(R.id.profile_codeHolder);
        invitedByView = findViewById(R.id.profile_invitedByView);
        codeInput = findViewById(R.id.profile_codeInput);
        newPassInput = findViewById(R.id.profile_new_passInput);
        findViewById(R.id.profile_new_passBtn).setOnClickListener(new ChangePassClickListener(this, 0));
        // Registered in onCreate because AndroidX requires launchers to be registered before the
        // activity is started. onRequestPermissionsResult launches it.
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new androidx.core.app.RetryResultHandler(this, 4));
    }

    public final void updateField(final String value) {
        // updateField is also reached from the retry dialog, so the dialog is shown only if it is
        // not already showing.
        if(!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // The request sends editMode as it is now. The success handler reads editMode again when
        // the response arrives, so it follows whatever value the field has at that moment.
        final int mode = editMode;
        HashMap<String, String> map = new HashMap<>();
        String[] keys = DeviceInfo.decodedStrings;
        // The value and the mode go under two names from DeviceInfo.decodedStrings. The mode is
        // sent as a decimal string, for example "3".
        map.put(keys[5], value);
        map.put(keys[12], String.valueOf(mode));
        ProfileEditRequest editor = new ProfileEditRequest(this, map, new ProfileCallback(this) {
            @Override
            public void onSuccess(String response) {
                loadingDialog.dismiss();
                if (editMode == 2) {
                    nameView.setText(value);
                } else if (editMode == 3) {
                    codeHolder.setVisibility(View.GONE);
                    invitedByView.setText(response);
                    invitedByView.setVisibility(View.VISIBLE);
                } else if (editMode == 4) {
                    newPassInput.setText("");
                }
                Toast.makeText(Profile.this, "Update successful", Toast.LENGTH_LONG).show();
                // For mode 4 the toast is shown first, then result code 9 is returned to the
                // caller and the screen closes.
                if (editMode == 4) {
                    setResult(9);
                    finish();
                }
            }

            @Override
            public void onError(int code, String message) {
                loadingDialog.dismiss();
                // -9 opens the connection dialog, whose CallbackDispatcher kind 0 resends the same
                // value. -1 shows the message in a dialog, and any other code shows a long toast.
                if(code == -9) {
                    retryDialog = DialogHelper.showConnectionDialog(retryDialog, Profile.this, new CallbackDispatcher(0, this, value));
                } else if(code == -1) {
                    DialogHelper.showMessage(Profile.this, message, false);
                } else {
                    Toast.makeText(Profile.this, message, Toast.LENGTH_LONG).show();
                }
            }
        });
        ApiConfig.execute(this, editor);
    }

    /** The result of a field update; CallbackDispatcher repeats it through profile. */
    public static class ProfileCallback extends android.support.v4.media.BaseResultCallback {
        public final Profile profile;

        public ProfileCallback(Profile profile) {
            this.profile = profile;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The loading dialog is shown before the profile request so the screen stays blocked while
        // it runs. Listeners are attached in the same pass.
        loadingDialog.show();
        ProfileLoadCallback loadCallback = new ProfileLoadCallback(this);
        ApiConfig.execute(this, new ProfileInfoRequest(this, loadCallback));
        findViewById(R.id.profile_avatarNew).setOnClickListener(new ClickRouter(this, 3));
        nameView.setOnClickListener(new ClickListener(this, 5));
        findViewById(R.id.profile_go_delete).setOnClickListener(new DeleteAccountListener(this, 0));
        findViewById(R.id.profile_go_logout).setOnClickListener(new PasswordChangeListener(this, 0));
        findViewById(R.id.profile_close).setOnClickListener(new ViewClickHandler(this, 7));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 131) {
            // An empty grantResults array, which comes from a cancelled request, or a denial does
            // nothing. A grant opens a picker limited to image MIME types.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                final Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                pickImageLauncher.launch(intent);
            }
        }
    }

}
