package org.eldatia.mintlib;

import java.util.HashMap;

import app.ui.click.PlaybackUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ErrorInfo;
import unnamed.Strings;

public final class JsonMapHandler implements JsonCallback {
    public final ScratcherRequest owner;

    public JsonMapHandler(ScratcherRequest owner) {
        this.owner = owner;
    }

    public static final String[] keys;

    static {
        // Each segment is XORed with a repeating seven-value key
        String[] decoded = new String[3];
        int index = -1;
        char length = '\u0003';
        int count = 0;
        while (true) {
            int start = index + 1;
            char[] chars = android.support.v4.media.session.SegmentChars.slice(start, length, "", start);
            int pos = 0;
            do {
                int k = pos % 7;
                chars[pos] = (char) (chars[pos] ^ (k != 0
                        ? k != 1 ? k != 2 ? k != 3 ? k != 4 ? k != 5 ? 69 : 57 : 119 : 9 : 100 : 111 : 10));
                pos++;
            } while (pos < chars.length);
            decoded[count++] = Strings.fromChars(chars);
            index = start + length;
            if (index >= 12) {
                break;
            }
            length = "".charAt(index);
        }
        keys = decoded;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        int flag = DeviceInfo.flag;
        try {
            final HashMap<String, String> map = new HashMap<>();
            map.put(keys[1], json.getString(keys[0]));
            JSONArray items = json.getJSONArray(keys[2]);
            for (int i = 0; i < items.length(); i++) {
                map.put(String.valueOf(i), items.getString(i));
                if (flag != 0) {
                    break;
                }
            }
            owner.listener.onMapResult(map);
        } catch (Exception e) {
            PlaybackUtils.reportException(e, ErrorInfo.newBuilder(""), owner.listener, 0);
        }
    }

    @Override
    public final void onError(int errorType, String errorMessage) {
        owner.listener.onError(errorType, errorMessage);
    }
}
