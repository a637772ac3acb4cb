/*
 * Turns a support-messages reply into a list of maps for the owning SupportRequest's callback.
 * Each entry of the reply's array gives two text fields and a time in seconds. That time is
 * shifted by a cached offset and formatted with a pattern from the label table. The list then goes
 * to onListResult, a parse failure is reported through PlaybackUtils to the same callback, and
 * transport errors are passed straight on.
 */
package org.eldatia.mintlib;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import app.ui.click.PlaybackUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ErrorInfo;
import unnamed.StringDecoder;

public final class SupportResponseHandler implements JsonCallback {
    /**
     * Nine labels decoded at class load: keys read from the reply, keys of each map, the cache key
     * of the offset and the date pattern.
     */
    public static final String[] labels;
    public final SupportRequest owner;

    public SupportResponseHandler(SupportRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        int guard = DeviceInfo.loopGuard;
        try {
            JSONArray results = json.getJSONArray(labels[5]);
            ArrayList<HashMap<String, String>> result = new ArrayList<>();

            // The offset is stored as text in OfferCache. A missing or non-numeric value throws,
            // and the whole reply then goes to the error report.
            long offset = Long.parseLong(OfferCache.getValue(labels[2]));
            Format dateFormat = new SimpleDateFormat(labels[7], Locale.getDefault());

            for (int i = 0; i < results.length(); i++) {
                JSONObject entry = results.getJSONObject(i);
                HashMap<String, String> map = new HashMap<>();

                map.put(labels[3], entry.getString(labels[0]));
                map.put(labels[8], entry.getString(labels[4]));

                // Seconds times 1000 gives milliseconds before the offset is subtracted; for
                // example, 1,700,000 s with an offset of 500 gives 1,699,999,500 ms.
                long finishTime = entry.getLong(labels[1]) * 1000L - offset;
                String formattedTime = dateFormat.format(finishTime);

                map.put(labels[6], formattedTime);
                result.add(map);
                // With a nonzero loop guard, only the first entry is added to the list.
                if (guard != 0) {
                    break;
                }
            }

            // One failing entry aborts the whole list, so the callback never gets a partial
            // result.
            owner.callback.onListResult(result);
        } catch (Exception e) {
            PlaybackUtils.reportException(e, ErrorInfo.of(""), owner.callback, 0);
        }
    }

    @Override
    public final void onError(int code, String message) {
        owner.callback.onError(code, message);
    }
    static {
        // Two packed sources are read in turn. The first is 44 chars long and starts with a 5-char
        // segment; the second is 25 chars long and starts with a 20-char segment. After each
        // segment, the next char gives the length of the following one.
        String[] arr = new String[9];
        String chunk = "";
        int length = 44;
        int offset = 5;
        int index = -1;
        int count = 0;
        boolean lastPart = false;
        while (true) {
            int start = index + 1;
            char[] chars = chunk.substring(start, start + offset).toCharArray();
            int i = 0;
            do {
                int key;
                // Keys repeat every seven positions, and positions 5 and 6 share the default key.
                switch (i % 7) {
                    case 0: key = 6; break;
                    case 1: key = 67; break;
                    case 2: key = 9; break;
                    case 3: key = 32; break;
                    case 4: key = 3; break;
                    default: key = 91; break;
                }
                chars[i] = (char) (chars[i] ^ key);
                i++;
            } while (i < chars.length);
            arr[count++] = StringDecoder.fromChars(chars);
            index = start + offset;
            if (index < length) {
                offset = chunk.charAt(index);
            } else if (lastPart) {
                break;
            } else {
                // continue with the second encoded table
                lastPart = true;
                chunk = "";
                length = 25;
                offset = 20;
                index = -1;
            }
        }
        labels = arr;
    }
}
