package com.google.android.play.core.assetpacks;

import org.eldatia.mintlib.HtmlGame;

/**
 * App runnable parked in this package. Kind 1 runs 5 to 14 s after an HTML game's page first
 * loaded: from then on the game counts as loaded.
 */
public final class GameLoadedTask implements Runnable {
    public final Object target;
    public final int kind;

    public GameLoadedTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            ((HtmlGame) target).pageLoaded = true;
        }
    }
}
