package androidx.work.impl;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.eldatia.mintlib.ErrorCallback;
import org.eldatia.mintlib.HtmlGameClaimRequest;

/** The app's Volley listeners, one kind per request: 8 avatar upload, 9 game reward, 11 debug report. */
public final class ReplyListener implements Response.Listener<String>, Response.ErrorListener {
    public final Object owner;
    public final int kind;

    public ReplyListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onResponse(String response) {
        // kind 11: the debug report's reply carries nothing to act on
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String msg = String.valueOf(error.getMessage());
        switch (kind) {
            case 8:
                // the avatar upload passes any code but 1 on to its screen
                ((ErrorCallback) owner).onError(-9, msg);
                break;
            case 9: {
                org.eldatia.mintlib.HtmlGame game = ((HtmlGameClaimRequest) owner).activityHolder.game;
                game.loadingLayout.setVisibility(View.GONE);
                Toast.makeText(game, msg, Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
    }
}
