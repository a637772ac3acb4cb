/*
 * Passes the outcome of a gift request back into the Gift activity, sending parsed responses,
 * errors and the final result list to its fields and dialogs.
 */
package com.oblario.offers.account;

import android.widget.Toast;

import com.oblario.offers.helper.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;

public final class GiftCallback extends android.support.v4.media.BaseResultCallback {

    public final Gift gift;

    public GiftCallback(Gift gift){
        super();
        this.gift=gift;
    }

    @Override
    public void onSuccess(String response) {
        gift.parseResponse(response);
    }

    @Override
    public void onError(int code, String message) {
        gift.loadingDialog.dismiss();
        // Code -9 passes the old retry dialog in and stores the one returned in gift.retryDialog;
        // any other code shows the message as a long toast.
        if(code==-9){
            gift.retryDialog= DialogHelper.showConnectionDialog(gift.retryDialog,gift,new androidx.core.app.RetryResultHandler(this, 3));
        }else{
            Toast.makeText(gift,message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void handleList(ArrayList<HashMap<String, String>> resultList) {
        // The list must hold at least one entry: its last element moves to the static
        // Gift.lastResult before showGifts runs, so gift.results, which is the same list, keeps
        // only the rest.
        gift.results=resultList;
        int lastIndex=resultList.size()-1;
        Gift.lastResult= gift.results.get(lastIndex);
        gift.results.remove(lastIndex);
        gift.showGifts();
        gift.loadingDialog.dismiss();
    }
}
