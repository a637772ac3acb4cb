/*
 * Sends a phone login once onError gets code 1. The params map is posted to the base URL plus path
 * with a null id and a true flag, where the other requests here pass the stored device id.
 * SaveTokenHandler, wrapping this request, handles the reply. Other codes go to the listener.
 */
package org.eldatia.mintlib;

import android.content.Context;

import com.oblario.offers.account.LoginPhone;

import java.util.HashMap;

import unnamed.StringDecoder;

public final class PhoneLoginRequest implements ErrorCallback {
    public final Context context;
    public final HashMap params;
    public final ResultCallback listener;
    public static final String path;

    public PhoneLoginRequest(Context context, HashMap params, LoginPhone.Callback callback) {
        this.context = context;
        this.params = params;
        this.listener = callback;
    }

    @Override
    public final void onError(int statusCode, String msg) {
        // flag actually holds DeviceInfo.revision; a nonzero value lets code 1 also fall through
        // to the listener's onError.
        int flag = DeviceInfo.revision;

        if (statusCode == 1) {
            ServerApi.postWithParams(
                    this.context,
                    ApiConfig.baseUrl + path,
                    this.params,
                    null,
                    true,
                    new SaveTokenHandler(this)
            );

            if (flag == 0) return;
        }

        this.listener.onError(statusCode, msg);
    }

    // Decodes the XOR-obfuscated request path.
    static {
        char[] data = "".toCharArray();
        int len = data.length;
        int k = 0;

        // The condition holds for every length, since any len is either at most 1 or greater than
        // 0, so the do-while body always runs at least once.
        if (len <= 1 || len > k) {
            do {
                int step = k;
                // For a non-empty array this inner loop masks char k and breaks after one pass; k
                // then moves to step, advancing one position each outer iteration.
                while (true) {
                    char c = data[k];
                    int mod = step % 7;
                    data[k] = (char) (c ^ (mod != 0
                            ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 126 : 93 : 36 : 104 : 34 : 52 : 62));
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
