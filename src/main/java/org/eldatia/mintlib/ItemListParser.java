package org.eldatia.mintlib;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.click.PlaybackUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import unnamed.ErrorInfo;
import unnamed.StringDecoder;

public final class ItemListParser implements JsonCallback {
    public static final String[] strings;
    public final PpvOffersRequest host;

    // Decodes the XOR-encoded string table
    static {
        String[] decoded = new String[21];
        String encoded = "";
        int limit = 116;
        int offset = -1;
        char segmentLength = '\u0004';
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
                            chars[pos] = (char) (ch ^ (mod != 0
                                    ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 13 : 103 : 101 : 84 : 102 : 122
                                    : 53));
                            keyIndex++;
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
                        if (stage != 0) {
                            nextCount = count + 1;
                            decoded[count] = value;
                            offset = start + segmentLength;
                            if (offset < limit) {
                                segmentLength = encoded.charAt(offset);
                                count = nextCount;
                                continue outer;
                            }
                            encoded = "";
                            limit = 16;
                            next = -1;
                            segmentLength = '\u0006';
                        } else {
                            nextCount = count + 1;
                            decoded[count] = value;
                            next = start + segmentLength;
                            if (next >= limit) {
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

    @Override
    public void onSuccess(JSONObject result) {
        int revision = DeviceInfo.revision;
        try {
            JSONArray eventArray = result.getJSONArray(strings[7]);
            JSONArray ppvArray = result.getJSONArray(strings[15]);
            ArrayList<HashMap<String, String>> list = new ArrayList<>();
            for (int idx = 0; idx < ppvArray.length(); idx++) {
                JSONObject ppv = ppvArray.getJSONObject(idx);
                String id = ppv.optString(strings[18]);
                boolean flag = false;
                for (int eventIndex = 0; eventIndex < eventArray.length(); eventIndex++) {
                    JSONObject eventData = eventArray.getJSONObject(eventIndex);
                    String eventKey = eventData.getString(strings[13]);
                    String prefix = strings[0];
                    if (eventKey.equals(prefix + id)) {
                        String icon = eventData.getString(strings[2]);
                        if (!icon.equals("")) {
                            HashMap<String, String> map = new HashMap<>();
                            try {
                                flag = true;
                                map.put(strings[6], id);
                                map.put(strings[5], ppv.optString(strings[9]));
                                map.put(strings[16], ppv.optString(strings[14]));
                                map.put(strings[19], ppv.optString(strings[3]));
                                map.put(strings[10], ppv.optString(strings[17]));
                                map.put(strings[20], icon);
                                list.add(map);
                            } catch (Exception e) {
                                throw e;
                            }
                        }
                        flag = true;
                        if (revision == 0) {
                            break;
                        }
                    }
                    if (revision != 0) {
                        break;
                    }
                }

                if (!flag) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put(strings[6], id);
                    map.put(strings[9], ppv.optString(strings[9]));
                    map.put(strings[14], ppv.optString(strings[14]));
                    map.put(strings[8], ppv.optString(strings[4]));
                    map.put(strings[11], ppv.optString(strings[1]));
                    map.put(strings[20], ppv.optString(strings[12]));
                    list.add(map);
                }
                if (revision != 0) {
                    break;
                }
            }
            host.callback.onItems(list);
        } catch (Exception e) {
            PlaybackUtils.reportException(e, ErrorInfo.message(""), host.callback, 0);
        }
    }

    public ItemListParser(PpvOffersRequest host) {
        this.host = host;
    }

    @Override
    public void onError(int code, String msg) {
        host.callback.onError(code, msg);
    }
}
