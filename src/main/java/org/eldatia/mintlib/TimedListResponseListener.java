package org.eldatia.mintlib;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TimedListResponseListener
implements JsonCallback {
    public final YtLoader listener;
    public static final String[] jsonKeys;

    public TimedListResponseListener(YtLoader loader) {
        this.listener = loader;
    }

    @Override
    public final void onError(int code, String message) {
        this.listener.callback.onError(code, message);
    }

    @Override
    public final void onSuccess(JSONObject json) {
        int revision = DeviceInfo.revision;
        try {
            String[] keys = jsonKeys;
            long referenceTime = Long.parseLong(OfferCache.getValue(keys[0]));
            ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
            JSONArray jsonArray = json.getJSONArray(keys[6]);
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject item = jsonArray.getJSONObject(i);
                HashMap<String, String> entry = new HashMap<String, String>();
                keys = jsonKeys;
                entry.put(keys[14], item.getString(keys[2]));
                entry.put(keys[3], item.getString(keys[10]));
                entry.put(keys[9], item.getString(keys[1]));
                entry.put(keys[11], item.getString(keys[7]));
                entry.put(keys[4], item.getString(keys[12]));
                entry.put(keys[13], item.getString(keys[8]));
                // Seconds from the response, converted to milliseconds
                long endTime = Long.parseLong(item.getString(keys[15])) * 1000L;
                entry.put(keys[5], String.valueOf(endTime - referenceTime));
                list.add(entry);
                if (revision != 0) break;
            }
            this.listener.callback.onListResult(list);
            return;
        }
        catch (Exception exception) {
            this.listener.callback.onError(0, exception.getMessage());
            return;
        }
    }

    static {
        String[] keys = new String[16];
        String source = "";
        int limit = 83;
        char segmentLength = '\t';
        int offset = -1;
        int keyCount = 0;
        // XOR-decodes each embedded segment with a repeating seven-value key
        outer:
        while (true) {
            int start = offset + 1;
            String segment = source.substring(start, start + segmentLength);
            int inFirstSource = -1;
            while (true) {
                char[] chars = segment.toCharArray();
                int length = chars.length;
                int index = 0;
                int decoding;
                if (length <= 1) {
                    decoding = 1;
                } else {
                    decoding = 0;
                }
                while (true) {
                    if (decoding != 0) {
                        int position = index;
                        while (true) {
                            char current = chars[index];
                            int keyIndex = position % 7;
                            char key = keyIndex != 0 ? (keyIndex != 1 ? (keyIndex != 2 ? (keyIndex != 3 ? (keyIndex != 4 ? (keyIndex != 5 ? 'r' : 'A') : 'y') : '\r') : 'm') : '<') : 'H';
                            chars[index] = (char)(current ^ key);
                            ++position;
                            if (length != 0) {
                                break;
                            }
                            index = length;
                        }
                        index = position;
                        decoding = 0;
                        continue;
                    }
                    if (length <= index) {
                        String decoded = StringDecoder.decode(chars);
                        int nextCount;
                        int end;
                        if (inFirstSource != 0) {
                            nextCount = keyCount + 1;
                            keys[keyCount] = decoded;
                            offset = start + segmentLength;
                            if (offset < limit) {
                                segmentLength = source.charAt(offset);
                                keyCount = nextCount;
                                continue outer;
                            }
                            source = "";
                            limit = 11;
                            segmentLength = '\u0002';
                            end = -1;
                        } else {
                            nextCount = keyCount + 1;
                            keys[keyCount] = decoded;
                            end = start + segmentLength;
                            if (end >= limit) {
                                jsonKeys = keys;
                                break outer;
                            }
                            segmentLength = source.charAt(end);
                        }
                        keyCount = nextCount;
                        start = end + 1;
                        segment = source.substring(start, start + segmentLength);
                        inFirstSource = 0;
                        break;
                    }
                    decoding = 1;
                }
            }
        }
    }
}
