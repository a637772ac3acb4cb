/*
 * Connects a dialog button on the profile screen to the runtime request for reading and writing
 * external storage.
 */
package com.oblario.offers.account;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

/**
 * Requests the storage permissions when the dialog button is clicked.
 */
public final class StoragePermissionListener implements DialogInterface.OnClickListener {

    public final Profile profile;

    public StoragePermissionListener(Profile profile) {
        this.profile = profile;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so every button sharing this listener makes the request.
        // 131 comes back as the requestCode in Profile's permission result callback.
        ActivityCompat.requestPermissions(profile,
                new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"},
                131);
    }

}
