package org.eldatia.mintlib;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonResponseHandler implements JsonCallback {
    public static final String[] keys;
    public final QuizHintRequest client;

    // Unmasks the response keys chunk by chunk
    static {
        String[] strings = new String[2];
        char length = '\u0007';
        int start = 0;
        int count = 0;
        while (true) {
            char[] chars = android.support.v4.media.session.SegmentChars.slice(start, length, "", start);
            unmask(chars);
            strings[count++] = unnamed.StringDecoder.fromChars(chars);
            int end = start + length;
            if (end >= 14) {
                break;
            }
            length = "".charAt(end);
            start = end + 1;
        }
        keys = strings;
    }

    // XOR mask that repeats every seven characters
    private static void unmask(char[] chars) {
        int index = 0;
        do {
            int key;
            switch (index % 7) {
                case 0:
                    key = 102;
                    break;
                case 1:
                    key = 105;
                    break;
                case 2:
                    key = 101;
                    break;
                case 3:
                    key = 86;
                    break;
                case 4:
                    key = 99;
                    break;
                case 5:
                    key = 86;
                    break;
                default:
                    key = 44;
                    break;
            }
            chars[index] ^= key;
            index++;
        } while (index < chars.length);
    }

    public JsonResponseHandler(QuizHintRequest retryingCallback) {
        this.client = retryingCallback;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        int revision = DeviceInfo.revision;
        try {
            int status = json.getInt(keys[1]);
            if (status == 1) {
                JSONArray items = json.getJSONArray("");
                HashMap map = new HashMap();
                int index = 0;
                while (true) {
                    if (index >= items.length()) {
                        break;
                    }
                    map.put(String.valueOf(index), items.getString(index));
                    index++;
                    if (revision != 0) {
                        break;
                    }
                }
                this.client.listener.onMapResult(map);
                if (revision == 0) {
                    return;
                }
            }
            if (status == 10) {
                this.client.listener.onEmpty();
                if (revision == 0) {
                    return;
                }
            }
            this.client.listener.onError(0, json.getString(keys[0]));
        } catch (Exception e) {
            this.client.listener.onError(0, e.getMessage());
        }
    }

    @Override
    public final void onError(int code, String message) {
        this.client.listener.onError(code, message);
    }
}
