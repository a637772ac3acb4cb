package org.eldatia.mintlib;

import android.content.Context;

import com.oblario.offers.Support.SupportDialogHost;

import java.util.HashMap;

import unnamed.StringUtil;

public final class SupportMessageRequest implements ErrorCallback {

    public static final String[] stringTable;

    // Decodes the string table
    static {
        String[] decoded = new String[2];
        int count = 0;
        int start = 0;
        char length = '\u0003';
        while (true) {
            char[] chars = android.support.v4.media.session.SegmentChars.slice(start, length, "", start);
            int n = 0;
            do {
                int position = n % 7;
                chars[n] = (char) ((position != 0
                        ? position != 1 ? position != 2 ? position != 3 ? position != 4 ? position != 5 ? 42 : 91 : 121 : 51 : 35 : 21 : 11)
                        ^ chars[n]);
                n++;
            } while (n < chars.length);
            decoded[count++] = StringUtil.fromChars(chars);
            int next = start + length;
            if (next >= 21) {
                break;
            }
            length = "".charAt(next);
            start = next + 1;
        }
        stringTable = decoded;
    }

    public final ResultCallback callback;
    public final String key;
    public final Context context;

    public SupportMessageRequest(Context context, String params, SupportDialogHost callback) {
        this.key = params;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onError(int code, String message) {
        int revision = DeviceInfo.revision;
        if (code == 1) {
            HashMap params = new HashMap();
            params.put(stringTable[0], key);
            ServerApi.postWithParams(
                    context,
                    ApiConfig.baseUrl + stringTable[1],
                    params,
                    DeviceInfo.getStoredId(context),
                    false,
                    new TimestampResponseHandler(this)
            );
            if (revision == 0) {
                return;
            }
        }
        callback.onError(code, message);
    }

}
