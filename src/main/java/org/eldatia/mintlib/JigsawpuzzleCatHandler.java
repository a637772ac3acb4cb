/*
 * Parses the reply to the jigsaw category request. On success it joins three top-level strings
 * into one value for the listener. It then turns each object of a JSON array into a map of seven
 * renamed fields and passes the list on through onListResult. The field names come from a key
 * table built once in the static block. A parse failure goes to the same listener through
 * PlaybackUtils, and transport errors pass straight through.
 */
package org.eldatia.mintlib;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ui.click.PlaybackUtils;

public final class JigsawpuzzleCatHandler implements JsonCallback {
    public static final String[] keys;
    public final JigsawpuzzleCatRequest owner;

    // Each packed source holds XOR-masked segments; the char after a segment gives the next segment's length
    private static int unpack(String packed, int limit, int length, String[] out, int count) {
        int pos = 0;
        while (true) {
            char[] cs = packed.substring(pos, pos + length).toCharArray();
            for (int i = 0; i < cs.length; i++) {
                int k = i % 7;
                cs[i] = (char) (cs[i] ^ (k == 0 ? 61 : k == 1 ? 6 : k == 2 ? 80 : k == 3 ? 120 : k == 4 ? 61 : k == 5 ? 112 : 57));
            }
            out[count++] = unnamed.TextUtil.fromChars(cs);
            pos += length;
            if (pos >= limit) {
                return count;
            }
            length = packed.charAt(pos);
            pos++;
        }
    }

    static {
        String[] decoded = new String[18];
        // The second source continues filling at the count the first call returned, so both share
        // one array.
        int count = unpack("", 80, 2, decoded, 0);
        unpack("", 8, 4, decoded, count);
        keys = decoded;
    }

    public JigsawpuzzleCatHandler(JigsawpuzzleCatRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(int errorCode, String message) {
        owner.listener.onError(errorCode, message);
    }

    @Override
    public final void onSuccess(JSONObject json) {
        int flag = DeviceInfo.flag;
        try {
            // getString throws if any of the three keys is absent, which jumps to the catch before
            // any list is built.
            owner.listener.onSuccess(json.getString(keys[3])
                    .concat("")
                    .concat(json.getString(keys[14]))
                    .concat("")
                    .concat(json.getString(keys[1])));

            JSONArray json_array = json.getJSONArray(keys[2]);
            ArrayList<HashMap<String, String>> list = new ArrayList<>();

            for (int i = 0; i < json_array.length(); i++) {
                JSONObject json_content = json_array.getJSONObject(i);
                HashMap<String, String> data = new HashMap<>();

                // optString yields an empty string for a missing field, so a sparse item still
                // produces a map from all seven puts.
                data.put(keys[0], json_content.optString(keys[6]));
                data.put(keys[4], json_content.optString(keys[13]));
                data.put(keys[11], json_content.optString(keys[7]));
                data.put(keys[10], json_content.optString(keys[15]));
                data.put(keys[16], json_content.optString(keys[8]));
                data.put(keys[5], json_content.optString(keys[12]));
                data.put(keys[17], json_content.optString(keys[9]));
                list.add(data);
                // When DeviceInfo.flag is nonzero the loop stops after the first item, so the list
                // holds at most one map.
                if (flag != 0) {
                    break;
                }
            }

            // An empty array still reaches onListResult, as an empty list.
            owner.listener.onListResult(list);

            return;
        } catch (Exception e) {
            PlaybackUtils.reportException(e, unnamed.ErrorInfo.describe(""), owner.listener, 0);
        }
    }
}
