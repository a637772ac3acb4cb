/*
 * Turns a JSON reply into a list of string maps for the callback held by a ReferralHistoryRequest.
 * A static initializer first fills a ten-entry string table, which is then used for JSON keys, map
 * keys, a date pattern and an error message. onSuccess reads a base value from OfferCache and
 * walks a JSON array, turning each entry's seconds field into an upper-case formatted date offset
 * by that base. It then hands the list to host.callback. Request errors pass straight through
 * onError, and parse failures go to PlaybackUtils.reportException.
 */
package org.eldatia.mintlib;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.ui.click.PlaybackUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import unnamed.ErrorInfo;
import unnamed.StringDecoder;

public final class DateListParser implements JsonCallback {
    /**
     * Assigned once by the static initializer, and onSuccess reads all ten entries.
     */
    public static final String[] strings;
    public final ReferralHistoryRequest host;

    // Decodes the XOR-encoded string table
    static {
        String[] decoded = new String[10];
        String encoded = "";
        int limit = 64;
        // Length of the first segment. After each segment, the char just past it holds the next
        // segment's length, and the segment starts one char after that.
        char segmentLength = '\t';
        int offset = -1;
        int count = 0;
        outer: while (true) {
            int start = offset + 1;
            String segment = encoded.substring(start, start + segmentLength);
            int stage = -1;
            while (true) {
                char[] chars = segment.toCharArray();
                int length = chars.length;
                int pos = 0;
                int decoding;
                if (length <= 1) {
                    decoding = 1;
                } else {
                    decoding = 0;
                }
                while (true) {
                    if (decoding != 0) {
                        int keyIndex = pos;
                        while (true) {
                            char ch = chars[pos];
                            int mod = keyIndex % 7;
                            // The key is picked by index modulo 7, so index 9 gives 9 % 7 = 2 and
                            // key 16, and index 13 gives 6 and key 104.
                            chars[pos] = (char) (ch ^ (mod != 0
                                    ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 104 : 87 : 51 : 116 : 16 : 62
                                    : 8));
                            keyIndex++;
                            // Each pass of this loop changes one char, and the outer loop repeats
                            // until pos reaches length.
                            if (length != 0) {
                                break;
                            }
                            pos = length;
                        }
                        pos = keyIndex;
                        decoding = 0;
                        continue;
                    }
                    if (length <= pos) {
                        String value = StringDecoder.fromChars(chars);
                        int nextCount;
                        int next;
                        // stage is -1 while segments come from the first encoded string and 0 once
                        // the second string is in use.
                        if (stage != 0) {
                            nextCount = count + 1;
                            decoded[count] = value;
                            offset = start + segmentLength;
                            if (offset < limit) {
                                segmentLength = encoded.charAt(offset);
                                count = nextCount;
                                continue outer;
                            }
                            // The first string's limit has been passed, so decoding switches to
                            // the second string with its own limit and first segment length.
                            encoded = "";
                            limit = 27;
                            segmentLength = '\b';
                            next = -1;
                        } else {
                            nextCount = count + 1;
                            decoded[count] = value;
                            next = start + segmentLength;
                            if (next >= limit) {
                                // The table is published only after the second string's last
                                // segment is stored.
                                strings = decoded;
                                break outer;
                            }
                            segmentLength = encoded.charAt(next);
                        }
                        count = nextCount;
                        start = next + 1;
                        segment = encoded.substring(start, start + segmentLength);
                        stage = 0;
                        break;
                    }
                    decoding = 1;
                }
            }
        }
    }

    public DateListParser(ReferralHistoryRequest host) {
        this.host = host;
    }

    @Override
    public void onSuccess(JSONObject result) {
        // A nonzero DeviceInfo.revision makes the loop below stop after its first entry.
        int revision = DeviceInfo.revision;
        try {
            String currentMillis = OfferCache.getValue(strings[0]);
            // With no base value, the callback gets error code 0 and the table's message, and no
            // list is built.
            if (currentMillis == null) {
                host.callback.onError(0, strings[9]);
                return;
            }
            long base = Long.parseLong(currentMillis);
            JSONArray ppvArray = result.getJSONArray(strings[5]);
            ArrayList<HashMap<String, String>> list = new ArrayList<>();
            for (int idx = 0; idx < ppvArray.length(); idx++) {
                JSONObject ppv = ppvArray.getJSONObject(idx);
                HashMap<String, String> map = new HashMap<>();
                map.put(strings[1], ppv.getString(strings[4]));
                map.put(strings[2],  ppv.getString(strings[8]));
                // Seconds are scaled to milliseconds as a long and then offset by the base. For
                // example, "120" with a base of 5000 gives 125000.
                long ts = Long.parseLong(ppv.getString(strings[6])) * 1000l + base;
                // A new formatter is built for each entry using the device's default locale, so
                // any month or day names follow that locale before being upper-cased.
                SimpleDateFormat sdf = new SimpleDateFormat(strings[7], Locale.getDefault());
                String date = sdf.format(new Date(ts));
                map.put(strings[3], date.toUpperCase());
                list.add(map);
                if (revision != 0) {
                    break;
                }
            }
            // Reached only if every entry parsed. One bad field or a non-numeric base sends the
            // exception to reportException instead, and no partial list is delivered.
            host.callback.onListResult(list);
        } catch (Exception e) {
            PlaybackUtils.reportException(e, ErrorInfo.message(""), host.callback, 0);
        }
    }

    @Override
    public void onError(int code, String msg) {
        host.callback.onError(code, msg);
    }
}
