/*
 * Adapts a Volley error callback to the JsonCallback interface, so a failed network request
 * reaches the wrapped handler as status -9 with the error's message appended to the builder's
 * text.
 */
package org.eldatia.mintlib;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorForwarder implements Response.ErrorListener {
    public final JsonCallback handler;
    public final int kind;

    public ErrorForwarder(JsonCallback handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Both branches report the same status and text, so the kind value does not change what
        // the handler receives.
        switch (this.kind) {
            case 0:
                this.handler.onError(-9, unnamed.ErrorInfo.builder("").append(volleyError.getMessage()).toString());
                break;
            default:
                this.handler.onError(-9, unnamed.ErrorInfo.builder("").append(volleyError.getMessage()).toString());
                break;
        }
    }
}
