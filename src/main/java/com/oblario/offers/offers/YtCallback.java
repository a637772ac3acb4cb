/*
 * Takes YtLoader's reply for a Yt screen. handleList refills yt.videos in place and notifies the
 * adapter. onError dismisses the loading dialog, then on code -9 shows the connection dialog with
 * a MultiTypeHandler built on this callback, and otherwise toasts the message.
 */
package com.oblario.offers.offers;

import android.widget.Toast;

import com.oblario.offers.MultiTypeHandler;
import com.oblario.offers.helper.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;

/** Shows the videos that YtLoader fetched; on a lost connection it offers a retry. */
public final class YtCallback extends android.support.v4.media.BaseResultCallback {
    public final Yt yt;

    public YtCallback(Yt yt) {
        this.yt = yt;
    }

    @Override
    public final void handleList(ArrayList<HashMap<String, String>> list) {
        yt.videos.clear();
        yt.videos.addAll(list);
        yt.adapter.notifyDataSetChanged();
        yt.loadingDialog.dismiss();
    }

    @Override
    public final void onError(int code, String message) {
        yt.loadingDialog.dismiss();
        if (code == -9) {
            // The old dialog goes in and the returned one is stored in yt.dialog.
            yt.dialog = DialogHelper.showConnectionDialog(yt.dialog, yt, new MultiTypeHandler(this, 6));
        } else {
            Toast.makeText(yt, message, Toast.LENGTH_LONG).show();
        }
    }
}
