package com.oblario.offers.chatsupp;

import android.app.Dialog;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Puts a refused message back into the input (ClickRouter kind 5) and closes the dialog. */
public final class MessageEditor {
    public final Dialog dialog;
    public final EditText inputField;
    public final String text;
    public final InputMethodManager inputMethodManager;

    public MessageEditor(Dialog dialog, EditText inputField, String text) {
        this.dialog = dialog;
        this.inputField = inputField;
        this.text = text;
        this.inputMethodManager = (InputMethodManager) inputField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
