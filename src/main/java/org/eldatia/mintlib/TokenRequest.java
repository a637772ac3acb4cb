/*
 * Runs a token request once a preceding step reports its outcome: onError with code 1 is the go
 * signal, and any other code goes to callback as an error with code 0. The request is a
 * PostParamsRequest built from this object, with replies going to TokenVolleyListener and
 * RequestErrorListener, which both hold this instance. It is queued on the request queue of the
 * application context.
 */
package org.eldatia.mintlib;

import android.content.Context;

import unnamed.StringDecoder;

public final class TokenRequest implements ErrorCallback {
    public final Context context;
    public final ResultCallback callback;
    public final String token;

    public TokenRequest(Context context, String token, TokenLookupCallback callback) {
        this.context = context;
        this.token = token;
        this.callback = callback;
    }

    @Override
    public final void onError(int code, String msg) {
        // shared flag; when non-zero the error is reported after the request as well
        int flag = DeviceInfo.branchFlag;
        // code 1: send the request, otherwise report the error
        if (code == 1){
            TokenVolleyListener responseListener = new TokenVolleyListener(this);
            androidx.appcompat.app.RequestErrorListener errorListener = new androidx.appcompat.app.RequestErrorListener(this);
            String url = ApiConfig.baseUrl + endpoint;
            PostParamsRequest request =
                    new PostParamsRequest(this, url, responseListener, errorListener);
            ApiConfig.requestQueue(context.getApplicationContext()).add(request);
            if (flag == 0) {
                return;
            }
        }
        // The incoming code is not passed on, so the callback sees 0 on this path.
        callback.onError(0, msg);
    }

    public static final String endpoint;

    // decodes the XOR-masked endpoint path
    static {
        // Each character is XORed with the key value picked by its position modulo 7, and the
        // result becomes endpoint.
        char[] cArr = "".toCharArray();
        int i = 0;
        do {
            cArr[i] = (char) (cArr[i] ^ (i % 7 != 0 ? i % 7 != 1 ? i % 7 != 2 ? i % 7 != 3 ? i % 7 != 4 ? i % 7 != 5 ? 125 : 112 : 16 : 42 : 78 : 122 : 78));
            i++;
        } while (i < cArr.length);
        endpoint = StringDecoder.fromChars(cArr);
    }
}
