package com.oblario.offers.account;

import android.content.Intent;
import android.view.View;

import com.oblario.offers.R;
import com.oblario.offers.helper.Surf;

import unnamed.StringHelper;

public final class TermsLinkListener implements View.OnClickListener {
    public final Login l;
    public final int mode;

    public TermsLinkListener(Login login, int mode) {
        this.mode = mode;
        this.l = login;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                l.startActivity(new Intent(l, Surf.class).putExtra("url", StringHelper.newBuilder("https://").append(l.getString(R.string.domain_name)).append("/terms").toString()));
                break;
            default:
                if (!l.autoLoginFlag) {
                    l.retrieveErrorView.setVisibility(8);
                    l.forgetDialog.dismiss();
                    l.showLoginDialog();
                }
                break;
        }
    }
}
