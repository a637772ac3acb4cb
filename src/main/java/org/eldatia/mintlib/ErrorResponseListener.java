/*
 * Routes a Volley error to one of two owner types, chosen by kind, passing the error's message
 * appended to an ErrorInfo builder.
 */
package org.eldatia.mintlib;

public final class ErrorResponseListener implements com.android.volley.Response.ErrorListener {
    public final int kind;
    public final Object owner;

    public ErrorResponseListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        // Kind 0 needs a RequestTask owner, and any other kind needs a ResultCallback, which gets
        // the fixed code -9; a mismatched owner throws ClassCastException.
        switch (kind) {
            case 0:
                ((RequestTask) owner).errorHandler.onFailure(unnamed.ErrorInfo.begin("").append(error.getMessage()).toString());
                return;
            default:
                ((ResultCallback) owner).onError(-9, unnamed.ErrorInfo.begin("").append(error.getMessage()).toString());
                return;
        }
    }
}
