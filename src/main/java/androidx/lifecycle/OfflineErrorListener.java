package androidx.lifecycle;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.eldatia.mintlib.ErrorCallback;
import org.eldatia.mintlib.ResultCallback;

/** Volley error listeners that report -9: kind 7 to the chat upload, kind 8 to the sign-up screen. */
public final class OfflineErrorListener implements Response.ErrorListener {
    public final Object owner;
    public final int kind;

    public OfflineErrorListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String msg = String.valueOf(error.getMessage());
        if (kind == 7) {
            // the upload task passes any code but 1 on to its screen
            ((ErrorCallback) owner).onError(-9, msg);
        } else {
            ((ResultCallback) owner).onError(-9, msg);
        }
    }
}
