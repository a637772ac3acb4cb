package com.oblario.offers.account;

import android.widget.Toast;

import com.oblario.offers.helper.DialogHelper;

/**
 * The answer to a gift redeem: the server's message on success, a retry of the same redeem on -9
 * (ActionListener kind 0), a toast otherwise.
 */
public final class GiftSubmitTask extends android.support.v4.media.BaseResultCallback {
    public final Gift gift;
    public final String id, value;

    public GiftSubmitTask(Gift gift, String id, String value) {
        this.gift = gift;
        this.id = id;
        this.value = value;
    }

    @Override
    public void onSuccess(String message) {
        gift.loadingDialog.dismiss();
        gift.giftDialog.dismiss();
        DialogHelper.showMessage(gift, message, false);
    }

    @Override
    public void onError(int code, String message) {
        gift.loadingDialog.dismiss();
        if (code == -9) {
            gift.retryDialog = DialogHelper.showConnectionDialog(gift.retryDialog, gift, new ActionListener(this, id, value, 0));
        } else {
            Toast.makeText(gift, message, Toast.LENGTH_LONG).show();
        }
    }
}
