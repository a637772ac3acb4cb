/*
 * Receives either a parsed JSON object or an error code and message.
 */
package org.eldatia.mintlib;

import org.json.JSONObject;

public interface JsonCallback {
    public abstract void onError(int code, String message);

    public abstract void onSuccess(JSONObject json);
}
