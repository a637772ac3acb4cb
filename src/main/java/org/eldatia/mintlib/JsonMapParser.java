package org.eldatia.mintlib;

import java.util.HashMap;

import org.json.JSONObject;

import app.ui.click.PlaybackUtils;
import unnamed.ErrorInfo;
import unnamed.Texts;

public final class JsonMapParser implements JsonCallback {

    public static final String[] keys;

    static {
        String[] decoded = new String[15];
        String source = "";
        int limit = 55;
        int start = 0;
        char size = '\u0002';
        int count = 0;
        boolean secondPart = false;
        // Each entry is preceded by a character holding its length; a second source follows the first
        while (true) {
            char[] chars = source.substring(start, start + size).toCharArray();
            int i = 0;
            do {
                int mod = i % 7;
                chars[i] = (char) ((mod == 0 ? 1 : mod == 1 ? 66 : mod == 2 ? 65 : mod == 3 ? 70 : mod == 4 ? 117 : mod == 5 ? 122 : 72) ^ chars[i]);
                i++;
            } while (i < chars.length);
            decoded[count++] = Texts.of(chars);
            int next = start + size;
            if (next < limit) {
                size = source.charAt(next);
            } else if (!secondPart) {
                source = "";
                limit = 12;
                next = -1;
                size = '\u0007';
                secondPart = true;
            } else {
                break;
            }
            start = next + 1;
        }
        keys = decoded;
    }

    public final SlotConfigRequest holder;

    public JsonMapParser(SlotConfigRequest holder) {
        this.holder = holder;
    }

    @Override
    public final void onSuccess(JSONObject object) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put(keys[13], object.getString(""));
            map.put(keys[5], object.getString(""));
            map.put(keys[8], object.getString(keys[7]));
            map.put(keys[14], object.getString(keys[4]));
            map.put(keys[11], object.getString(keys[12]));
            map.put(keys[9], object.getString(keys[6]));
            map.put(keys[10], object.getString(keys[0]));
            map.put(keys[3], object.getString(keys[1]));
            map.put(keys[2], object.getString(""));
            holder.callback.onMapResult(map);
        } catch (Exception e) {
            PlaybackUtils.reportException(e, ErrorInfo.describe(""), holder.callback, 0);
        }
    }

    @Override
    public final void onError(int code, String message) {
        holder.callback.onError(code, message);
    }
}
