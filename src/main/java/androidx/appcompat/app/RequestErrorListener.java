package androidx.appcompat.app;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.eldatia.mintlib.ErrorCallback;
import org.eldatia.mintlib.TokenRequest;

/**
 * Two merged listeners: the gate's answer for the paid-view screen (it may not go on
 * without the server), and the Volley error listener of the API-offer token request.
 */
public final class RequestErrorListener implements ErrorCallback, Response.ErrorListener {
    public final Object owner;

    public RequestErrorListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String message) {
        if (code != 1) {
            Activity activity = (Activity) owner;
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            activity.finish();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ((TokenRequest) owner).callback.onError(-9, String.valueOf(error.getMessage()));
    }
}
