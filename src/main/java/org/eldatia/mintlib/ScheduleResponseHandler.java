/*
 * Parses a scratch-card schedule reply for the holder's listener. It first passes one reply string
 * to onSuccess. It then builds one map per array entry, with seven string fields and one extra key
 * per time slot. Each slot's start and end are shifted by a cached offset and formatted with a
 * pattern taken from the strings table. Any failure after onSuccess goes to onError with status 0.
 * A listener can therefore receive onSuccess followed by onError.
 */
package org.eldatia.mintlib;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ScheduleResponseHandler implements JsonCallback {
    public static final String[] strings;
    public final ScratcherCatRequest holder;

    // Decodes the obfuscated string table.
    static {
        // Twenty-one slots are filled from two data runs, with this class's own seven-step key.
        String[] decoded = new String[21];
        String data = "";
        int dataLength = 121;
        int chunkLength = 13;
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
                        mask = 108;
                        break;
                    case 1:
                        mask = 1;
                        break;
                    case 2:
                        mask = 75;
                        break;
                    case 3:
                        mask = 115;
                        break;
                    case 4:
                        mask = 71;
                        break;
                    case 5:
                        mask = 116;
                        break;
                    default:
                        mask = 90;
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
            dataLength = 10;
            chunkLength = 5;
            offset = -1;
            lastPart = true;
        }
        strings = decoded;
    }

    public ScheduleResponseHandler(ScratcherCatRequest holder) {
        this.holder = holder;
    }

    @Override
    public void onError(int status, String message) {
        holder.listener.onError(status, message);
    }

    @Override
    public void onSuccess(JSONObject json) {
        try {
            int i;
            holder.listener.onSuccess(json.getString(strings[1]));
            // The offset comes from OfferCache as text. If the value is missing or not a number,
            // parseLong throws before any list is built.
            long offset = Long.parseLong(OfferCache.getValue(strings[10]));
            // Format.format on a SimpleDateFormat accepts a Number and treats it as milliseconds
            // since the epoch, so each shifted time can be passed in as a Long.
            Format dateFormat = new SimpleDateFormat(strings[0], Locale.getDefault());
            ArrayList list = new ArrayList();
            JSONArray entries = json.getJSONArray(strings[14]);
            for (int index = 0; index < entries.length(); index++) {
                JSONObject entry = entries.getJSONObject(index);
                HashMap row = new HashMap();
                row.put(strings[18], entry.getString(strings[7]));
                row.put(strings[20], entry.getString(strings[5]));
                row.put(strings[4], entry.getString(strings[8]));
                row.put(strings[15], entry.getString(strings[12]));
                row.put(strings[13], entry.getString(strings[16]));
                row.put(strings[19], entry.getString(strings[17]));
                row.put(strings[11], entry.getString(strings[9]));
                JSONArray times = entry.getJSONArray(strings[3]);
                for (i = 0; i < times.length(); i++) {
                    // entry is reused for each time object. This is safe because the entry's own
                    // fields were all read above.
                    entry = times.getJSONObject(i);
                    long start = entry.getLong(strings[2]);
                    // Example: a start of 5000 with an offset of 2000 is formatted as the moment
                    // 3000 ms after the epoch. End times are shifted the same way.
                    start -= offset;
                    long end = entry.getLong(strings[6]);
                    end -= offset;
                    // Slot keys are the slot's index as text, so two slots give keys "0" and "1".
                    // The value joins the slot's text with the formatted start and end.
                    row.put(String.valueOf(i), entry.getString(strings[7]) + "" + dateFormat.format(Long.valueOf(start)) + "" + dateFormat.format(Long.valueOf(end)));
                }
                list.add(row);
            }
            holder.listener.onListResult(list);
        } catch (Exception e) {
            holder.listener.onError(0, e.getMessage());
        }
    }
}
