/*
 * JsonCallback for an ImagepuzzleCatRequest, passing every result to that request's callback. On
 * success it first joins two response strings and passes them to onSuccess. It then copies seven
 * string fields from each object of a response array into a map under new keys. The finished list
 * goes to onListResult. Request errors and any exception while parsing go to the same callback.
 */
package org.eldatia.mintlib;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ui.click.PlaybackUtils;

public final class ResultParser implements JsonCallback {

    /**
     * Owner request; every result goes to its callback field.
     */
    public final ImagepuzzleCatRequest listener;

    @Override
    public final void onSuccess(JSONObject response) {
        boolean flag = DeviceInfo.revision != 0;

        try {
            // onSuccess is called before the array is read, so the callback can get onSuccess and
            // then an exception report if the array is missing or malformed.
            String info = response.getString(jsonKeys[0]) + "" + response.getString(jsonKeys[9]);
            listener.callback.onSuccess(info);

            JSONArray items = response.getJSONArray(jsonKeys[16]);
            ArrayList<HashMap<String, String>> itemList = new ArrayList<HashMap<String, String>>();

            // The loop leaves through the break once idx reaches the array length, so an empty
            // array yields an empty list.
            int idx = 0;
            do {
                if (idx >= items.length()) break;
                JSONObject item = items.getJSONObject(idx);

                HashMap<String, String> entry = new HashMap<String, String>();
                // optString yields an empty string instead of throwing when an item lacks a field,
                // so every map holds all seven keys.
                entry.put(jsonKeys[7], item.optString(jsonKeys[3]));
                entry.put(jsonKeys[13], item.optString(jsonKeys[15]));
                entry.put(jsonKeys[8], item.optString(jsonKeys[11]));
                entry.put(jsonKeys[5], item.optString(jsonKeys[2]));
                entry.put(jsonKeys[12], item.optString(jsonKeys[4]));
                entry.put(jsonKeys[10], item.optString(jsonKeys[6]));
                entry.put(jsonKeys[1], item.optString(jsonKeys[14]));

                itemList.add(entry);
                idx++;
            } while (!flag);

            // Sent only after all items are converted; an exception partway means no list is
            // delivered.
            listener.callback.onListResult(itemList);
        } catch (Exception e) {
            PlaybackUtils.reportException(e, unnamed.ErrorInfo.describe(""),
                    listener.callback, 0);
        }
    }

    public ResultParser(ImagepuzzleCatRequest owner) {
        listener = owner;
    }

    /**
     * Error code and message are passed through unchanged.
     */
    @Override
    public final void onError(int code, String message) {
        listener.callback.onError(code, message);
    }

    /**
     * Seventeen names: the top-level fields read in onSuccess, the source field names in each
     * item, and the output map keys.
     */
    public static final String[] jsonKeys;

    static {
        // Entries are length-prefixed and XOR-masked, spread over two packed strings
        String[] decoded = new String[17];
        String packed = "";
        int packedLength = 72;
        int offset = -1;
        int chunkLength = 5;
        int count = 0;
        boolean lastPart = false;
        while (true) {
            int start = offset + 1;
            // Decoded the same way as the other tables, with 72 chars in the first packed string
            // and 8 in the second.
            char[] chars = packed.substring(start, start + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int position = index % 7;
                int mask = position != 0
                        ? position != 1 ? position != 2 ? position != 3 ? position != 4 ? position != 5 ? 66 : 62 : 8 : 9 : 113 : 119
                        : 5;
                chars[index] = (char) (chars[index] ^ mask);
            }
            decoded[count++] = unnamed.Strings.fromChars(chars);
            offset = start + chunkLength;
            if (offset < packedLength) {
                chunkLength = packed.charAt(offset);
            } else if (lastPart) {
                break;
            } else {
                lastPart = true;
                packed = "";
                packedLength = 8;
                offset = -1;
                chunkLength = 5;
            }
        }
        jsonKeys = decoded;
    }
}
