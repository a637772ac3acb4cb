/*
 * Shows one chat picture full size in a dialog. Each picture row gets its own helper holding that
 * row's url, and chat.activeDialog, shared by all of them, is checked and set here.
 */
package com.oblario.offers.chatsupp;

import app.ui.click.ButtonClickListener;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.oblario.offers.R;

/** A tap on a picture in the chat shows it large in a dialog, one at a time. */
public final class ChatSupportHelper implements View.OnClickListener {
    public final Chat chat;
    public final String url;
    public Dialog dialog;

    public ChatSupportHelper(Chat chat, String url) {
        this.chat = chat;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        if (chat.activeDialog != null) return;
        dialog = new Dialog(chat);
        dialog.setContentView(R.layout.chat_image);
        chat.picasso.load(url).placeholder(R.drawable.loading).into((ImageView) dialog.findViewById(R.id.chat_image_view));
        dialog.findViewById(R.id.chat_image_close).setOnClickListener(new ButtonClickListener(this, 6));
        dialog.setOnDismissListener(new DismissListener(chat));
        // Set before show, with the url in pendingUrl, so any later tap on a picture returns early
        // until activeDialog is cleared.
        chat.activeDialog = dialog;
        chat.pendingUrl = url;
        dialog.show();
    }
}
