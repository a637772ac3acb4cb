/*
 * On code 1, posts with the stored device id to the base URL plus an endpoint unmasked at class
 * load. ProgressListHandler, holding this request, turns the reply into the progress list for the
 * callback. Other codes go straight to the callback, and so does code 1 after the post when
 * DeviceInfo.branchFlag is non-zero.
 */
package org.eldatia.mintlib;

import android.content.Context;

import com.oblario.offers.ProgressCallback;

import unnamed.StringDecoder;

public final class ProgressRequest implements ErrorCallback {
    public final Context context;
    public final ResultCallback callback;

    public ProgressRequest(Context context, ProgressCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onError(int code, String msg) {
        // shared flag; when non-zero the error is reported after the request as well
        int flag = DeviceInfo.branchFlag;
        // code 1: send the request, otherwise report the error
        if (code == 1){
            ProgressListHandler postOut = new ProgressListHandler(this);
            String endURL = ApiConfig.baseUrl + endpoint;
            String deviceID = DeviceInfo.getStoredId(context);
            ServerApi.post(context, endURL, deviceID, postOut);
            if (flag == 0) {
                return;
            }
        }
        callback.onError(code, msg);
    }

    public static final String endpoint;

    // decodes the XOR-masked endpoint path
    static {
        char[] cArr = "".toCharArray();
        int i = 0;
        do {
            // The nested conditional picks one of seven keys by i modulo 7; position 9 has
            // remainder 2 and so is XOR-ed with 15.
            cArr[i] = (char) (cArr[i] ^ (i % 7 != 0 ? i % 7 != 1 ? i % 7 != 2 ? i % 7 != 3 ? i % 7 != 4 ? i % 7 != 5 ? 44 : 90 : 15 : 83 : 68 : 56 : 51));
            i++;
        } while (i < cArr.length);
        endpoint = StringDecoder.fromChars(cArr);
    }
}
