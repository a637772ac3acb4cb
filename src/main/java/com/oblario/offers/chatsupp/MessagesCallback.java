package com.oblario.offers.chatsupp;

import app.ui.click.ClickDispatcher;
import app.ui.click.ClickRouter;

import android.app.Dialog;
import android.widget.TextView;
import android.widget.Toast;

import com.oblario.offers.R;
import com.oblario.offers.helper.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;

/** The answer to one poll, which also carried the chat's pending text, if any. */
public final class MessagesCallback extends android.support.v4.media.BaseResultCallback {
    public final Chat chat;

    public MessagesCallback(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void handleList(ArrayList<HashMap<String, String>> list) {
        chat.isLoading = false;
        chat.showProgress(false);
        chat.message = "";
        chat.showMessages(list);
        if (chat.busy) chat.sendNext();
    }

    /**
     * -9 (offline) keeps the text for the next poll. Any other error refuses the text: a dialog
     * shows why and offers to put it back into the input.
     */
    @Override
    public void onError(int code, String msg) {
        chat.isLoading = false;
        chat.showProgress(false);
        if (code == -9) return;
        if (chat.message.isEmpty()) {
            Toast.makeText(chat, msg, Toast.LENGTH_LONG).show();
        } else {
            Dialog dialog = DialogHelper.createDialog(chat, R.layout.dialog_quit, 0.8f);
            ((TextView) dialog.findViewById(R.id.dialog_quit_desc)).setText(msg + "\n" + chat.getString(R.string.chat_edit_ask));
            dialog.findViewById(R.id.dialog_quit_no).setOnClickListener(new ClickDispatcher(dialog, 8));
            dialog.findViewById(R.id.dialog_quit_yes).setOnClickListener(new ClickRouter(new MessageEditor(dialog, chat.inputView, chat.message), 5));
            dialog.show();
            chat.message = "";
        }
        if (chat.busy) chat.sendNext();
    }
}
