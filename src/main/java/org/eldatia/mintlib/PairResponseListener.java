package org.eldatia.mintlib;

import java.util.HashMap;

import org.json.JSONObject;

import app.ui.click.PlaybackUtils;
import unnamed.ErrorInfo;
import unnamed.StringUtil;

public final class PairResponseListener implements JsonCallback {

    public static final String[] strings;

    // Decodes the string table from two encoded sources
    static {
        String[] decoded = new String[4];
        int count = 0;
        boolean firstSource = true;
        int start = 0;
        char length = '\u0004';
        while (true) {
            char[] chars = "".substring(start, start + length).toCharArray();
            int n = 0;
            do {
                int position = n % 7;
                chars[n] = (char) (chars[n] ^ (position != 0
                        ? position != 1 ? position != 2 ? position != 3 ? position != 4 ? position != 5 ? 27 : 94 : 101 : 77 : 123 : 49
                        : 58));
                n++;
            } while (n < chars.length);
            decoded[count++] = StringUtil.fromChars(chars);
            int next = start + length;
            if (next >= 11) {
                if (!firstSource) {
                    break;
                }
                firstSource = false;
                length = '\u0004';
                next = -1;
            } else {
                length = "".charAt(next);
            }
            start = next + 1;
        }
        strings = decoded;
    }

    public final ProfileRefreshRequest holder;

    public PairResponseListener(ProfileRefreshRequest holder) {
        this.holder = holder;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        try {
            HashMap<String, String> map = new HashMap<>();
            String keyA = json.getString(strings[0]);
            String keyB = json.getString(strings[1]);
            map.put(strings[2], keyA);
            map.put(strings[3], keyB);
            holder.listener.onMapResult(map);
        } catch (Exception e) {
            PlaybackUtils.reportException(e, ErrorInfo.create(""), holder.listener, 0);
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        holder.listener.onError(errorCode, message);
    }

}
