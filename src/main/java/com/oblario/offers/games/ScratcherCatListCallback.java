/*
 * Stores the fetched card kinds on the shop screen, redraws the rows, and then posts an ActionTask
 * of kind 7. Errors dismiss the loading dialog and show either the retry dialog or a toast.
 */
package com.oblario.offers.games;

import android.os.Handler;
import android.widget.Toast;

import com.oblario.offers.account.MultiListener;
import com.oblario.offers.helper.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;

import app.dispatch.ActionTask;

/**
 * The shop list request's callback. On a network error (-9) its retry dialog reloads through
 * MultiListener kind 5.
 */
public final class ScratcherCatListCallback extends android.support.v4.media.BaseResultCallback {

    public final ScratcherCat cat;

    public ScratcherCatListCallback(ScratcherCat cat) {
        this.cat = cat;
    }

    @Override
    public void handleList(ArrayList<HashMap<String, String>> list) {
        // Replacing items means onDestroy caches this fresh list under "scratcher_cat".
        cat.items = list;
        cat.showItems();
        // new Handler() uses this thread's looper, so the task runs after the current message,
        // once showItems has set the adapter.
        new Handler().post(new ActionTask(cat, 7));
    }

    @Override
    public void onError(int code, String message) {
        cat.loadingDialog.dismiss();
        if (code == -9) {
            cat.retryDialog = DialogHelper.showConnectionDialog(cat.retryDialog, cat, new MultiListener(this, 5));
        } else {
            Toast.makeText(cat, message, Toast.LENGTH_LONG).show();
        }
    }
}
