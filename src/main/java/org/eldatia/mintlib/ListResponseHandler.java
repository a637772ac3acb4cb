/*
 * Turns a game list reply into a list of string maps for the request holder's callback. It first
 * stores one reply field in the static HtmlGame.blockedHostList. It then reads an array in which
 * each object gives five string fields, which are copied under other keys from the strings table.
 * A missing key or a wrong type in any item throws, so no list is delivered, and the exception is
 * passed to PlaybackUtils.reportException with the callback. Errors from the request go to the
 * callback unchanged.
 */
package org.eldatia.mintlib;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.click.PlaybackUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ListResponseHandler implements JsonCallback {
    public static final String[] strings;
    public final GameListRequest holder;

    // Decodes the obfuscated string table.
    static {
        // Twelve slots are filled from two data runs by the same chunk-and-XOR loop used in the
        // other handlers.
        String[] decoded = new String[12];
        String data = "";
        int dataLength = 54;
        int chunkLength = 5;
        int offset = -1;
        int count = 0;
        boolean lastPart = false;
        while (true) {
            int start = offset + 1;
            char[] chars = data.substring(start, start + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 38;
                        break;
                    case 1:
                        mask = 110;
                        break;
                    case 2:
                        mask = 116;
                        break;
                    case 3:
                        mask = 8;
                        break;
                    case 4:
                        mask = 125;
                        break;
                    case 5:
                        mask = 118;
                        break;
                    default:
                        mask = 15;
                        break;
                }
                chars[index] = (char) (chars[index] ^ mask);
                index++;
            } while (index < chars.length);
            decoded[count++] = unnamed.TextUtil.fromChars(chars);
            offset = start + chunkLength;
            if (offset < dataLength) {
                chunkLength = data.charAt(offset);
                continue;
            }
            if (lastPart) {
                break;
            }
            data = "";
            dataLength = 13;
            chunkLength = 4;
            offset = -1;
            lastPart = true;
        }
        strings = decoded;
    }

    public ListResponseHandler(GameListRequest holder) {
        this.holder = holder;
    }

    @Override
    public void onError(int status, String message) {
        holder.callback.onError(status, message);
    }

    @Override
    public void onSuccess(JSONObject json) {
        try {
            // This static value is set before the array is read, so it stays updated even if
            // building the list fails later.
            HtmlGame.blockedHostList = json.getString(strings[5]);
            JSONArray items = json.getJSONArray(strings[8]);
            ArrayList list = new ArrayList();
            // An empty array gives an empty list, which is still delivered to onListResult.
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                HashMap entry = new HashMap();
                entry.put(strings[6], item.getString(strings[10]));
                entry.put(strings[0], item.getString(strings[9]));
                entry.put(strings[3], item.getString(strings[11]));
                entry.put(strings[7], item.getString(strings[2]));
                entry.put(strings[4], item.getString(strings[1]));
                list.add(entry);
            }
            holder.callback.onListResult(list);
        } catch (Exception e) {
            PlaybackUtils.reportException(e, unnamed.ErrorInfo.builder(""), holder.callback, 0);
        }
    }
}
