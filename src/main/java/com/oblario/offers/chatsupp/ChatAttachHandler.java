package com.oblario.offers.chatsupp;

/** The chat's attach button: ClickListener kind 8 opens the picker for this chat. */
public final class ChatAttachHandler {
    public final Chat chat;

    public ChatAttachHandler(Chat chat) {
        this.chat = chat;
    }
}
