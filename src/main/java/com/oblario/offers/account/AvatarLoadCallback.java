/*
 * Handles the result of an avatar request for Profile. On success it loads the returned URL into
 * the avatar view and closes the loading dialog; on error it closes the dialog and shows the
 * message as a long toast.
 */
package com.oblario.offers.account;

import android.support.v4.media.BaseResultCallback;
import android.widget.Toast;

import com.oblario.offers.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class AvatarLoadCallback extends BaseResultCallback {

    public final Profile profile;

    public AvatarLoadCallback(Profile profile) {
        this.profile = profile;
    }

    @Override
    public final void onSuccess(String url) {
        // avatar
        RequestCreator request = Picasso.get().load(url);
        request.placeholder(R.drawable.loading);
        request.error(R.drawable.avatar);
        request.into(profile.avatarView, null);

        // dismiss
        profile.loadingDialog.dismiss();
    }

    @Override
    public final void onError(int code, String msg) {
        profile.loadingDialog.dismiss();
        Toast.makeText(profile, msg, Toast.LENGTH_LONG).show();
    }
}
