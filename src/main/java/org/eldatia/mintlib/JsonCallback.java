package org.eldatia.mintlib;

import org.json.JSONObject;

public interface JsonCallback {
    public abstract void onError(int i, String str);

    public abstract void onSuccess(JSONObject jSONObject);
}
