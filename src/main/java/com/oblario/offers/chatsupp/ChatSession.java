package com.oblario.offers.chatsupp;

import android.app.Dialog;
import android.widget.TextView;

import com.oblario.offers.MultiClickListener;
import com.oblario.offers.R;
import com.oblario.offers.helper.DialogHelper;

/**
 * The chat's rules, shown on entry. Joining closes them, and 1 to 6 s later
 * (androidx.activity.ScreenTask kind 6) the polling starts; declining closes the chat.
 */
public final class ChatSession {
    public final Chat chat;
    public final Dialog dialog;

    public ChatSession(Chat chat) {
        this.chat = chat;
        dialog = DialogHelper.createDialog(chat, R.layout.dialog_quit, 0.8f);
        ((TextView) dialog.findViewById(R.id.dialog_quit_desc)).setText(chat.getString(R.string.chat_rules));
        dialog.findViewById(R.id.dialog_quit_yes).setOnClickListener(new MultiClickListener(this, 6));
        dialog.findViewById(R.id.dialog_quit_no).setOnClickListener(new MultiClickListener(chat, 5));
        dialog.show();
    }

    /** The session starts: the first poll, which then repeats itself. */
    public void start() {
        if (!chat.isFinishing()) Chat.handler.post(Chat.pollRunnable);
    }
}
