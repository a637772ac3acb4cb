/*
 * Handles a scratcher purchase reply. Both outcomes reset the chosen quantity and cost text to
 * zero and show the message. Success reloads the screen, and an error dismisses the loading
 * dialog.
 */
package com.oblario.offers.games;

import android.widget.Toast;

public final class ScratcherCatCallback extends android.support.v4.media.BaseResultCallback {

    public final ScratcherCat cat;

    //region Constructor
    public ScratcherCatCallback(ScratcherCat cat){
        this.cat = cat;
    }
    //endregion

    //region onError
    @Override
    public void onError(int errorCode, String message) {
        cat.quantity = 0;
        cat.costView.setText("0");
        cat.loadingDialog.dismiss();
        Toast.makeText(cat, message, Toast.LENGTH_LONG).show();
    }
    //endregion

    //region onSuccess
    @Override
    public void onSuccess(String message) {
        cat.quantity = 0;
        cat.costView.setText("0");
        Toast.makeText(cat, message, Toast.LENGTH_LONG).show();
        // The reload follows the reset of quantity.
        cat.reload();
    }
    //endregion
}
