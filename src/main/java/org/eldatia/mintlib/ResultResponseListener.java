package org.eldatia.mintlib;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ui.click.PlaybackUtils;
import unnamed.ErrorInfo;
import unnamed.StringUtil;

public final class ResultResponseListener implements JsonCallback {

    public static final String[] strings;

    // Decodes the string table
    static {
        String[] decoded = new String[3];
        int count = 0;
        int start = 0;
        char length = '\u0004';
        while (true) {
            char[] chars = android.support.v4.media.session.SegmentChars.slice(start, length, "", start);
            int n = 0;
            do {
                int position = n % 7;
                int mask = 2;
                if (position != 0) {
                    if (position != 1) {
                        if (position != 2) {
                            if (position != 3) {
                                if (position != 4) {
                                    mask = position != 5 ? 59 : 16;
                                }
                            } else {
                                mask = 66;
                            }
                        } else {
                            mask = 105;
                        }
                    }
                } else {
                    mask = 99;
                }
                chars[n] = (char) (chars[n] ^ mask);
                n++;
            } while (n < chars.length);
            decoded[count++] = StringUtil.fromChars(chars);
            int next = start + length;
            if (next >= 19) {
                break;
            }
            length = "".charAt(next);
            start = next + 1;
        }
        strings = decoded;
    }

    public final GuessWordLettersRequest resultHolder;

    public ResultResponseListener(GuessWordLettersRequest callback) {
        resultHolder = callback;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        int revision = DeviceInfo.revision;
        try {
            int resultCode = response.getInt(strings[2]);
            if (resultCode == 1) {
                HashMap<String, String> resultMap = new HashMap<>();
                JSONArray values = response.getJSONArray(strings[0]);
                for (int i = 0; i < values.length(); i++) {
                    resultMap.put(String.valueOf(i), values.getString(i));
                    if (revision != 0) {
                        break;
                    }
                }
                resultHolder.listener.onMapResult(resultMap);
            } else if (resultCode == 2) {
                resultHolder.listener.onError(resultCode, response.getString(strings[1]));
            } else if (resultCode == 10) {
                resultHolder.listener.onEmpty();
            }
        } catch (Exception e) {
            PlaybackUtils.reportException(e, ErrorInfo.create(""), resultHolder.listener, 0);
        }
    }

    @Override
    public final void onError(int code, String msg) {
        resultHolder.listener.onError(code, msg);
    }

}
