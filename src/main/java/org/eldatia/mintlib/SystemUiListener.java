/*
 * Whenever the system changes UI visibility, reapplies one fixed set of visibility flags to the
 * game window, overriding that change.
 */
package org.eldatia.mintlib;

import android.view.View;

public final class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {

    public final HtmlGame game;

    public SystemUiListener(HtmlGame game) {
        this.game = game;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        this.game.getWindow().getDecorView().setSystemUiVisibility(5894);
    }
}
