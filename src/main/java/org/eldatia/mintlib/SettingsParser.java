/*
 * Adapts a JSON callback for GuessWordLoadRequest. On success it copies six string fields of the
 * response into a new map, reading each under one key from the decoded table and storing it under
 * another, then delivers the map to the host's listener. Server errors and parse failures both end
 * at that same listener.
 */
package org.eldatia.mintlib;

import app.ui.click.PlaybackUtils;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.ErrorInfo;
import unnamed.StringDecoder;

public final class SettingsParser implements JsonCallback {
    public static final String[] keys;
    public final GuessWordLoadRequest host;

    public SettingsParser(GuessWordLoadRequest owner) {
        host = owner;
    }

    @Override
    public void onSuccess(JSONObject json) {
        // A missing field makes getString throw, so the listener never receives a partial map; the
        // exception goes to reportException instead.
        try {
            // Keys 9, 2, 11, 3, 7 and 8 name the map entries, and keys 6, 10, 5, 4, 1 and 0 name
            // the JSON fields they come from, so each of the twelve table entries is used exactly
            // once.
            HashMap<String, String> settings = new HashMap<>();
            settings.put(keys[9], json.getString(keys[6]));
            settings.put(keys[2], json.getString(keys[10]));
            settings.put(keys[11], json.getString(keys[5]));
            settings.put(keys[3], json.getString(keys[4]));
            settings.put(keys[7], json.getString(keys[1]));
            settings.put(keys[8], json.getString(keys[0]));
            host.listener.onMapResult(settings);
        } catch (Exception ex) {
            PlaybackUtils.reportException(ex, ErrorInfo.message(""), host.listener, 0);
        }
    }

    @Override
    public void onError(int status, String response) {
        // Passes the status and response through unchanged, without touching the map path.
        host.listener.onError(status, response);
    }

    // Decodes the key table from two packed blocks; each entry after the first
    // of a block is preceded by its length and is masked with a 7-step XOR key.
    static {
        String[] decoded = new String[12];
        int count = 0;
        String data = "";
        int dataLength = 101;
        int chunkLength = '\n';
        int position = -1;
        boolean lastBlock = false;
        while (true) {
            int start = position + 1;
            char[] chars = data.substring(start, start + chunkLength).toCharArray();
            int index = 0;
            do {
                int step = index % 7;
                chars[index] ^= step == 0 ? 36 : step == 1 ? 104 : step == 2 ? 30 : step == 3 ? 56
                        : step == 4 ? 113 : step == 5 ? 116 : 42;
                index++;
            } while (index < chars.length);
            decoded[count++] = StringDecoder.validateInput(chars);
            // The char after an entry holds the next entry's length while position is still inside
            // the current block.
            position = start + chunkLength;
            if (position < dataLength) {
                chunkLength = data.charAt(position);
            } else if (!lastBlock) {
                lastBlock = true;
                data = "";
                dataLength = 23;
                chunkLength = '\n';
                position = -1;
            } else {
                break;
            }
        }
        keys = decoded;
    }
}
