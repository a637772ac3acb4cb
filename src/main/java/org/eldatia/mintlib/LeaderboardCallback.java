package org.eldatia.mintlib;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Parses the list of records in a response and hands the resulting entries
 * to the callback of {@link ImageUploadTask}.
 */
public final class LeaderboardCallback implements JsonCallback {

    /**
     * Set of keys shared with the backend API.
     */
    public static final String[] keyNames;

    static {
        String[] names = new String[16];
        int slot = unpack("", 79, 6, names, 0);
        unpack("", 15, 6, names, slot);
        keyNames = names;
    }

    /**
     * Task whose callback collects parsed results.
     */
    public final ImageUploadTask task;

    /**
     * Decodes the length-prefixed segments of a packed string into consecutive
     * slots of the target array and returns the next free slot.
     */
    private static int unpack(String packed, int packedLength, int firstLength, String[] target, int slot) {
        int start = 0;
        int length = firstLength;
        while (true) {
            char[] chars = packed.substring(start, start + length).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                chars[i] ^= mask(i);
            }
            target[slot++] = StringDecoder.fromChars(chars);
            int end = start + length;
            if (end >= packedLength) {
                return slot;
            }
            // the character after a segment holds the length of the next one
            length = packed.charAt(end);
            start = end + 1;
        }
    }

    /**
     * XOR mask applied to the character at the given position of an encoded segment.
     */
    private static int mask(int index) {
        switch (index % 7) {
            case 0: return 75;
            case 1: return 69;
            case 2: return 52;
            case 3: return 15;
            case 4: return 117;
            case 5: return 10;
            default: return 35;
        }
    }

    public LeaderboardCallback(ImageUploadTask task) {
        this.task = task;
    }

    @Override
    public final void onError(int code, String message) {
        this.task.callback.onError(code, message);
    }

    @Override
    public final void onSuccess(JSONObject response) {
        try {
            long createdAt = Long.parseLong(OfferCache.getValue(keyNames[12]));

            ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
            JSONArray recordList = response.getJSONArray(keyNames[8]);

            for (int i=0; i < recordList.length(); i++) {
                JSONObject record = recordList.getJSONObject(i);
                HashMap<String, String> entry = new HashMap<>();

                entry.put(keyNames[6], record.getString(keyNames[1]));
                entry.put(keyNames[5], record.getString(keyNames[2]));
                entry.put(keyNames[9], record.getString(keyNames[11]));
                entry.put(keyNames[0], record.getString(keyNames[14]));
                entry.put(keyNames[10], record.getString(keyNames[7]));
                entry.put(keyNames[3], record.getString(keyNames[15]));
                long completedAt = Long.parseLong(record.getString(keyNames[4])) * 1000; //seconds to milliseconds
                entry.put(keyNames[13], String.valueOf(completedAt - createdAt));

                list.add(entry);
            }

            this.task.callback.onListResult(list);
        }catch(Exception e){
            this.task.callback.onError(0, e.getMessage());
        }
    }
}
