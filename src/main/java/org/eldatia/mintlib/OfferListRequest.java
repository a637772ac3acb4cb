package org.eldatia.mintlib;

import android.content.Context;

import unnamed.StringUtil;

public final class OfferListRequest implements ErrorCallback {

    public static final String[] strings;

    // Decodes the string table
    static {
        String[] decoded = new String[2];
        int count = 0;
        int start = 0;
        char length = '\u0002';
        while (true) {
            char[] chars = android.support.v4.media.session.SegmentChars.slice(start, length, "", start);
            int n = 0;
            do {
                int position = n % 7;
                chars[n] = (char) (chars[n] ^ (position != 0
                        ? position != 1 ? position != 2 ? position != 3 ? position != 4 ? position != 5 ? 66 : 62 : 11 : 126 : 98 : 75 : 81));
                n++;
            } while (n < chars.length);
            decoded[count++] = StringUtil.fromChars(chars);
            int next = start + length;
            if (next >= 26) {
                break;
            }
            length = "".charAt(next);
            start = next + 1;
        }
        strings = decoded;
    }

    public final ResultCallback callback;
    public final Context context;

    public OfferListRequest(Context context, android.support.v4.media.BaseResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onError(int code, String message) {
        int revision = DeviceInfo.revision;
        if (code == 1) {
            ServerApi.post(
                    context,
                    ApiConfig.baseUrl + strings[1] + OfferCache.getValue(strings[0]),
                    DeviceInfo.getStoredId(context),
                    new OfferListParser(this)
            );
            if (revision == 0) {
                return;
            }
        }
        callback.onError(code, message);
    }

}
