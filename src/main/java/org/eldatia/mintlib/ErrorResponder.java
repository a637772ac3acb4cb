package org.eldatia.mintlib;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** A paid view's claim that failed on the network: the overlay goes and the error shows. */
public final class ErrorResponder implements Response.ErrorListener {
    public final PPV host;

    public ErrorResponder(PPV host) {
        this.host = host;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (host.isFinishing() || host.isDestroyed()) {
            return;
        }
        host.loadingOverlay.setVisibility(View.GONE);
        Toast.makeText(host, String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();
    }
}
