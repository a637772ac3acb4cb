/*
 * A click on a lotto cell builds a fresh yes/no dialog from the quit layout, with text naming the
 * number. Yes goes through a DispatchingCallback that carries the kind, this listener and the
 * number. No goes to a ClickDispatcher on the dialog.
 */
package com.oblario.offers.games;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblario.offers.R;
import com.oblario.offers.helper.DialogHelper;

import app.ui.click.ButtonClickListener;

/**
 * A lotto number cell's click (kind 0): a yes/no dialog asks to pick the number, and yes selects
 * it on the board (DispatchingCallback through ButtonClickListener 12).
 */
public final class LottoNumberClickListener extends Lotto.PickCallback implements View.OnClickListener {
    public final String number;
    public final ImageView imageView;
    public final int kind;

    public LottoNumberClickListener(Lotto lotto, String number, ImageView imageView, int kind) {
        super(lotto);
        this.number = number;
        this.imageView = imageView;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = DialogHelper.createDialog(lotto, R.layout.dialog_quit, 0.8f);
        ((TextView) dialog.findViewById(R.id.dialog_quit_desc)).setText(lotto.getString(R.string.lotto_pick, number));
        // This listener is handed on because, through PickCallback, it holds the Lotto screen the
        // pick goes back to.
        dialog.findViewById(R.id.dialog_quit_yes).setOnClickListener(new ButtonClickListener(new DispatchingCallback(kind, this, number), 12));
        dialog.findViewById(R.id.dialog_quit_no).setOnClickListener(new app.ui.click.ClickDispatcher(dialog, 8));
        // Storing the dialog lets the screen reach the one now showing; a later click builds a new
        // one and replaces it.
        lotto.dialog = dialog;
        dialog.show();
    }
}
