package com.oblario.offers.chatsupp;

/** Marks a chat dialog listener; MultiCallback carries it and it has no method of its own. */
public interface ChatDialogListener {
}
