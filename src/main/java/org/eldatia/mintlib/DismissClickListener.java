/*
 * Click handler that dismisses the dialog stored in the given HtmlGame's dialog field on every
 * click.
 */
package org.eldatia.mintlib;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final HtmlGame game;

    public DismissClickListener(HtmlGame game) {
        this.game = game;
    }

    @Override
    public final void onClick(View v) {
        game.dialog.dismiss();
    }
}
