package org.eldatia.mintlib;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps the time of the player's last touch (server seconds, as the page-load time it replaces)
 * in endTime, which the exit request reports; the touch still goes to the page.
 */
public final class GameTouchListener implements View.OnTouchListener {
    public final HtmlGame game;

    public GameTouchListener(HtmlGame game) {
        this.game = game;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        game.endTime = OfferCache.getServerTime() / 1000L;
        return false;
    }
}
