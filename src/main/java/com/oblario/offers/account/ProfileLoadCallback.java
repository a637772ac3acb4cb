/*
 * Fills Profile's header from the map a profile request returns, or handles its failure. Success
 * closes the loading dialog, loads the avatar, and sets the name, email, code and country text,
 * then shows either the inviter or the code entry area. Failure closes the dialog and offers a
 * retry on connection errors.
 */
package com.oblario.offers.account;

import app.ui.click.ViewClickHandler;
import app.ui.click.ActionClickHandler;

import android.support.v4.media.BaseResultCallback;
import android.view.View;
import android.widget.Toast;

import com.oblario.offers.R;
import com.oblario.offers.helper.DialogHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.HashMap;

public final class ProfileLoadCallback extends BaseResultCallback {

    public final Profile profile;

    public ProfileLoadCallback(Profile profile) {
        this.profile = profile;
    }

    @Override
    public final void handleMap(HashMap<String, String> map) {

        // dismiss loading
        profile.loadingDialog.dismiss();

        // image
        RequestCreator request = Picasso.get().load(map.get("avatar"));
        request.placeholder(R.drawable.anim_loading);
        request.error(R.drawable.avatar);
        request.into(profile.avatarView, null);

        // name and email
        profile.nameView.setText(
                map.get("name")
        );
        profile.emailView.setText(
                map.get("email")
        );
        profile.codeView.setText(
                map.get("code")
        );
        profile.countryView.setText(
                map.get("cc")
        );

        // code listener
        profile.codeView.setOnClickListener(new ViewClickHandler(this, 8));

        // if invited
        String invited = map.get("inv");
        // A missing "inv" key or the value "-none-" means no inviter, and the code button gets
        // ActionClickHandler action 6. Otherwise the inviter text is shown and codeHolder is
        // hidden, so that button is never wired.
        if (invited == null || invited.equals("-none-"))
            profile.findViewById(R.id.profile_codeBtn)
                    .setOnClickListener(new ActionClickHandler(this, 6));
        else {
            profile.invitedByView.setText(
                    invited
            );
            profile.invitedByView.setVisibility(View.VISIBLE);
            profile.codeHolder.setVisibility(View.GONE);
        }
    }

    /**
     * Code -9 passes the current profile.retryDialog to showConnectionDialog and stores the
     * returned dialog back, with RetryResultHandler action 5 on it. Any other code only shows the
     * message as a long toast.
     */
    @Override
    public final void onError(int code, String msg) {

        // dismiss
        profile.loadingDialog.dismiss();

        // retry
        if (code == -9)
            profile.retryDialog =
                    DialogHelper.showConnectionDialog(
                            profile.retryDialog, profile,
                            new androidx.core.app.RetryResultHandler(this,
                                    5));
        else
            Toast.makeText(profile, msg, Toast.LENGTH_LONG).show();
    }
}
