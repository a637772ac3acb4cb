package com.oblario.offers.account;

import android.content.Intent;
import android.view.View;

import com.oblario.offers.R;
import com.oblario.offers.helper.Surf;

import unnamed.StringHelper;

public final class TermsLinkListener implements View.OnClickListener {
    public final Login login;
    public final int mode;

    public TermsLinkListener(Login login, int mode) {
        this.mode = mode;
        this.login = login;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                login.startActivity(new Intent(login, Surf.class).putExtra("url", StringHelper.newBuilder("https://").append(login.getString(R.string.domain_name)).append("/terms").toString()));
                break;
            default:
                if (!login.requestPending) {
                    login.retrieveErrorView.setVisibility(View.GONE);
                    login.forgetDialog.dismiss();
                    login.showLoginDialog();
                }
                break;
        }
    }
}
