package org.eldatia.mintlib;

import android.content.Context;

import com.oblario.offers.account.GiftCallback;

import unnamed.Texts;

public final class GiftRequest implements ErrorCallback {

    public static final String[] parts;

    public final Context context;
    public final ResultCallback listener;

    static {
        String[] decoded = new String[2];
        int start = 0;
        char size = '\u0002';
        int count = 0;
        // Each entry is preceded by a character holding its length
        while (true) {
            char[] chars = android.support.v4.media.session.SegmentChars.slice(start, size, "", start);
            int i = 0;
            do {
                int mod = i % 7;
                chars[i] = (char) (chars[i] ^ (mod == 0 ? 9 : mod == 1 ? 79 : mod == 2 ? 94 : mod == 3 ? 113 : mod == 4 ? 96 : mod == 5 ? 49 : 34));
                i++;
            } while (i < chars.length);
            decoded[count++] = Texts.of(chars);
            int next = start + size;
            if (next >= 20) {
                break;
            }
            size = "".charAt(next);
            start = next + 1;
        }
        parts = decoded;
    }

    public GiftRequest(Context context, GiftCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onError(int code, String message) {
        int debug = DeviceInfo.revision;
        if (code == 1) {
            ServerApi.post(context, ApiConfig.baseUrl + parts[1] + OfferCache.getValue(parts[0]), DeviceInfo.getStoredId(context), new NestedOffersHandler(this));
            if (debug == 0) {
                return;
            }
        }
        this.listener.onError(code, message);
    }
}
