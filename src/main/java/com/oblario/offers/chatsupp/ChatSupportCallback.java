package com.oblario.offers.chatsupp;

/** Marks a chat support callback; MultiCallbackAdapter carries it and it has no method of its own. */
public interface ChatSupportCallback {
}
