/*
 * Fills PopupAr's text with the loaded announcement, read as HTML. On error -9 it shows the
 * connection dialog, reusing the one it made before. Any other error toasts the message and closes
 * the popup.
 */
package com.oblario.offers.helper;

import android.support.v4.media.BaseResultCallback;
import android.widget.Toast;

/** The announcement's text for PopupAr; -9 offers a retry, other errors close the popup. */
public final class PopupListener extends BaseResultCallback {
    public final PopupAr popup;

    public PopupListener(PopupAr popup) {
        this.popup = popup;
    }

    @Override
    public void onSuccess(String text) {
        popup.textView.setText(DialogHelper.fromHtml(text));
    }

    @Override
    public void onError(int code, String message) {
        if (code == -9) {
            // The retry dismisses the dialog before loading again; keeping the dialog in
            // popup.dialog lets a repeat failure show it again.
            popup.dialog = DialogHelper.showConnectionDialog(popup.dialog, popup, () -> {
                popup.dialog.dismiss();
                popup.load();
            });
        } else {
            Toast.makeText(popup, message, Toast.LENGTH_LONG).show();
            popup.finish();
        }
    }
}
