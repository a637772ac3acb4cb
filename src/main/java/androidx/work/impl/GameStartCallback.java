package androidx.work.impl;

import android.widget.Toast;

import org.eldatia.mintlib.ErrorCallback;
import org.eldatia.mintlib.HtmlGame;
import org.eldatia.mintlib.OfferCache;

/** Gate answers for the app's screens; kind 12: an HTML game starts its clock. */
public final class GameStartCallback implements ErrorCallback {
    public final Object owner;
    public final int kind;

    public GameStartCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onError(int code, String message) {
        HtmlGame game = (HtmlGame) owner;
        if (code == 1) {
            // seconds, like the end time GameWebViewClient takes
            game.startTime = OfferCache.getServerTime() / 1000L;
        } else {
            Toast.makeText(game, message, Toast.LENGTH_LONG).show();
            game.finish();
        }
    }
}
