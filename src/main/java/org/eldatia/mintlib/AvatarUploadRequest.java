/*
 * Uploads a profile bitmap. onError is the entry point: for code 1 it builds a BitmapUploadRequest
 * to the base URL plus the static endpoint, carrying the stored device id, and adds it to the
 * shared Volley queue. Replies go to an UploadResponseListener and failures to a ReplyListener,
 * and both are given this request. Any other code goes straight to the callback.
 */
package org.eldatia.mintlib;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.RequestQueue;
import com.oblario.offers.account.AvatarLoadCallback;
import com.oblario.offers.account.Profile;

import unnamed.StringDecoder;

public final class AvatarUploadRequest implements ErrorCallback {
    public final Context profile;
    public final ResultCallback callback;
    public final String name;
    public final Bitmap bitmap;

    public AvatarUploadRequest(Profile profile, Bitmap bitmap, String fileName, AvatarLoadCallback callback) {
        this.profile = profile;
        this.callback = callback;
        this.name = fileName;
        this.bitmap = bitmap;
    }

    @Override
    public final void onError(int code, String msg) {
        // shared flag; when non-zero the error is reported after the upload as well
        int flag = DeviceInfo.branchFlag;
        // code 1: upload the bitmap, otherwise report the error
        if (code == 1){
            // endpoint is set by the static block when the class loads, so it is ready before any
            // instance exists.
            String endURL = ApiConfig.baseUrl + endpoint;
            String deviceId = DeviceInfo.getStoredId(profile);
            BitmapUploadRequest request = new BitmapUploadRequest(this, endURL, deviceId, new UploadResponseListener(this), new androidx.work.impl.ReplyListener(this, 8));
            // ApiConfig.requestQueue builds one queue on first use and returns it after that, so
            // uploads share Volley's dispatcher threads with the other requests.
            RequestQueue queue = ApiConfig.requestQueue(profile);
            queue.add(request);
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
            cArr[i] = (char) (cArr[i] ^ (i % 7 != 0 ? i % 7 != 1 ? i % 7 != 2 ? i % 7 != 3 ? i % 7 != 4 ? i % 7 != 5 ? 80 : 106 : 66 : 74 : 73 : 97 : 84));
            i++;
        } while (i < cArr.length);
        endpoint = StringDecoder.fromChars(cArr);
    }
}
