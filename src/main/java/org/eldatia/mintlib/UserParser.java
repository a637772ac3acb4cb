/*
 * Turns a successful JSON reply into a five-entry HashMap for the owner's callback. Each value is
 * read under one decoded key and stored under another. Keys 0, 1, 2, 5 and 6 name the JSON fields,
 * and keys 3, 4, 7, 8 and 9 name the map entries. Any missing field sends the exception to
 * reportException instead, and errors are forwarded unchanged.
 */
package org.eldatia.mintlib;

import java.util.HashMap;

import org.json.JSONObject;

import app.ui.click.PlaybackUtils;
import unnamed.ErrorInfo;
import unnamed.StringDecoder;

public final class UserParser implements JsonCallback {

    public final LottoLoadRequest owner;
    public static final String[] keys = decodeKeys();

    public UserParser(LottoLoadRequest owner) {
        this.owner = owner;
    }

    // The lookup keys are stored XOR-masked in two blocks of length-prefixed segments
    private static String[] decodeKeys() {
        // The first block fills slots from 0 and returns the next free slot, so the second block's
        // keys follow straight on.
        String[] result = new String[10];
        int next = unpack("", 59, 7, result, 0);
        unpack("", 12, 4, result, next);
        return result;
    }

    /**
     * Cuts packed into segments that start with firstLength chars, each followed by a char holding
     * the next segment's length. It stops when a segment ends at or beyond total and returns the
     * next unused index in out.
     */
    private static int unpack(String packed, int total, int firstLength, String[] out, int index) {
        int start = 0;
        int length = firstLength;
        while (true) {
            char[] chars = packed.substring(start, start + length).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                chars[j] ^= mask(j);
            }
            out[index++] = StringDecoder.fromChars(chars);
            int end = start + length;
            if (end >= total) {
                return index;
            }
            length = packed.charAt(end);
            start = end + 1;
        }
    }

    private static int mask(int position) {
        switch (position % 7) {
            case 0: return 77;
            case 1: return 7;
            case 2: return 2;
            case 3: return 81;
            case 4: return 7;
            case 5: return 51;
            default: return 6;
        }
    }

    @Override
    public final void onSuccess(JSONObject json) {
        try {
            HashMap<String, String> map = new HashMap<>();
            // All five reads happen before onMapResult, so one bad field means no map is
            // delivered.
            map.put(keys[9], json.getString(keys[0]));
            map.put(keys[8], json.getString(keys[2]));
            map.put(keys[3], json.getString(keys[6]));
            map.put(keys[4], json.getString(keys[1]));
            map.put(keys[7], json.getString(keys[5]));
            owner.callback.onMapResult(map);
        } catch (Exception e) {
            PlaybackUtils.reportException(e, ErrorInfo.message(""), owner.callback, 0);
        }
    }

    @Override
    public final void onError(int code, String message) {
        owner.callback.onError(code, message);
    }
}
