/*
 * On code 1, posts with the stored device id to the base URL plus the path unmasked at class load,
 * and PairResponseListener, built on this request, takes the reply. Other codes go to the
 * listener. If DeviceInfo.revision is non-zero, code 1 is also reported to the listener after the
 * post.
 */
package org.eldatia.mintlib;

import android.content.Context;

import com.oblario.offers.ProfileCallback;

import unnamed.StringDecoder;

public final class ProfileRefreshRequest implements ErrorCallback {
    public static final String path;
    public final Context context;
    public final ResultCallback listener;

    public ProfileRefreshRequest(Context context, ProfileCallback callback) {
        this.context = context;
        this.listener = callback;
    }

    @Override
    public final void onError(int statusCode, String msg) {
        int flag = DeviceInfo.revision;
        if (statusCode == 1) {
            ServerApi.post(this.context, ApiConfig.baseUrl + path, DeviceInfo.getStoredId(this.context), new PairResponseListener(this));
            if (flag == 0) return;
        }
        this.listener.onError(statusCode, msg);
    }

    // Decodes the XOR-obfuscated request path.
    static {
        char[] data = "".toCharArray();
        int len = data.length;
        int k = 0;
        // This condition is true for every length, so the do-while body runs at least once. With a
        // non-zero length the inner loop breaks after one character, so k moves one position per
        // pass and each character is XOR-ed with the key for its position modulo 7.
        if (len <= 1 || len > k) {
            do {
                int step = k;
                while (true) {
                    char ch = data[k];
                    int mod = step % 7;
                    data[k] = (char) (ch ^ (mod != 0
                            ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 86 : 75 : 90 : 28 : 31 : 58 : 76));
                    step++;
                    if (len != 0) {
                        break;
                    }
                    k = len;
                }
                k = step;
            } while (len > k);
        }
        path = StringDecoder.decode(data);
    }
}
