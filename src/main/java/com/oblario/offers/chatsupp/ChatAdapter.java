/*
 * Binds chat.items, read straight from the Chat activity, one chat_item row per map. Binding picks
 * by type which of the text, picture and audio views shows. Pictures load through the chat's
 * Picasso, and audio play buttons get an AudioClickListener with the row's position and url.
 * Blocking is checked against blockedList, which is loaded once from preferences in the
 * constructor.
 */
package com.oblario.offers.chatsupp;

import app.ui.click.ClickDispatcher;
import app.ui.click.ClickListener;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblario.offers.Home;
import com.oblario.offers.R;
import com.oblario.offers.helper.DialogHelper;

import java.util.HashMap;

/**
 * The chat's messages: "name", "time", and by "type" a text, picture or audio in "msg" ("y" is
 * "y" on the user's own). A tap on someone else's message offers to block or unblock its
 * "user"; a blocked user's messages show as hidden.
 */
public final class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.Holder> {
    public final Chat chat;
    // "user||" for each blocked user, kept under "cblk"
    public String blockedList;
    /**
     * Set by showOptions to the tapped message's user, since the yes button's ClickListener is
     * built with this adapter and not with the item.
     */
    public String selectedUser;
    public Dialog optionsDialog;

    public ChatAdapter(Chat chat) {
        this.chat = chat;
        blockedList = Home.preferences.getString("cblk", "");
    }

    /**
     * Every row looks up all its views, since a recycled row may next show any type.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView nameView, timeView, msgView, durationView;
        public final ImageView imageView, playButton;
        public final View audioView;

        public Holder(View v) {
            super(v);
            nameView = v.findViewById(R.id.chat_item_name);
            timeView = v.findViewById(R.id.chat_item_time);
            msgView = v.findViewById(R.id.chat_item_msg);
            imageView = v.findViewById(R.id.chat_item_image);
            audioView = v.findViewById(R.id.chat_item_audio);
            playButton = v.findViewById(R.id.chat_item_audio_playBtn);
            durationView = v.findViewById(R.id.chat_item_audio_durationView);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        HashMap<String, String> item = chat.items.get(position);
        String url = item.get("msg");
        // A blocked sender's message is bound as plain text whatever its type, so no picture or
        // audio loads and the text reads chat_blocked.
        boolean blocked = isBlocked(item.get("user"));
        String type = blocked ? "text" : item.get("type");
        holder.nameView.setText(item.get("name"));
        holder.timeView.setText(item.get("time"));
        // Any type but image or audio, missing ones included, shows msgView; for a text message
        // msg holds the text itself.
        holder.msgView.setVisibility("image".equals(type) || "audio".equals(type) ? View.GONE : View.VISIBLE);
        holder.msgView.setText(blocked ? chat.getString(R.string.chat_blocked) : url);
        holder.imageView.setVisibility("image".equals(type) ? View.VISIBLE : View.GONE);
        holder.audioView.setVisibility("audio".equals(type) ? View.VISIBLE : View.GONE);
        if ("image".equals(type)) {
            chat.picasso.load(url).placeholder(R.drawable.loading).into(holder.imageView);
            holder.imageView.setOnClickListener(new ChatSupportHelper(chat, url));
        } else if ("audio".equals(type)) {
            // Resets the play icon and time, since a recycled holder may still show another
            // message's playback.
            holder.playButton.setImageResource(R.drawable.ic_play);
            holder.durationView.setText("");
            holder.playButton.setOnClickListener(new AudioClickListener(chat, position, url));
        }
        // Own messages get a null listener, which also clears one left on a recycled row; others
        // capture their item for the options dialog.
        holder.itemView.setOnClickListener("y".equals(item.get("y")) ? null : v -> showOptions(item));
    }

    @Override
    public int getItemCount() {
        return chat.items.size();
    }

    /** Each entry is matched whole, so "2||" leaves "12||" alone. */
    public boolean isBlocked(String user) {
        // For example, with blockedList "12||3||", user 3 matches "||3||" but user 2 does not.
        return ("||" + blockedList).contains("||" + user + "||");
    }

    public void showOptions(HashMap<String, String> item) {
        selectedUser = item.get("user");
        boolean blocked = isBlocked(selectedUser);
        // The yes/no dialog asks to unblock when the user is already blocked and to block
        // otherwise, with the sender's name filled into the text.
        optionsDialog = DialogHelper.createDialog(chat, R.layout.dialog_quit, 0.8f);
        ((TextView) optionsDialog.findViewById(R.id.dialog_quit_desc)).setText(
                chat.getString(blocked ? R.string.chat_unblock_ask : R.string.chat_block_ask, item.get("name")));
        optionsDialog.findViewById(R.id.dialog_quit_yes).setOnClickListener(new ClickListener(this, 9));
        optionsDialog.findViewById(R.id.dialog_quit_no).setOnClickListener(new ClickDispatcher(optionsDialog, 8));
        optionsDialog.show();
    }
}
