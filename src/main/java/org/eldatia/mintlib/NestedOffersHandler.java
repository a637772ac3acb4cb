package org.eldatia.mintlib;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.click.PlaybackUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ErrorInfo;
import unnamed.StringDecoder;

public final class NestedOffersHandler implements JsonCallback {

    public final GiftRequest host;
    public static final String[] strings;

    @Override
    public final void onSuccess(JSONObject json) {
        int flag = DeviceInfo.revision;
        try {
            host.listener.onSuccess(json.getString(strings[20]));
            JSONArray offers = json.getJSONArray(strings[11]);
            ArrayList<HashMap<String, String>> list = new ArrayList<>();

            int i = 0;
            while (i < offers.length()) {
                JSONObject offer = offers.getJSONObject(i);
                HashMap<String, String> map = new HashMap<>();

                map.put(strings[8], offer.getString(strings[18]));
                map.put(strings[4], offer.getString(strings[9]));
                map.put(strings[16], offer.getString(strings[0]));
                map.put(strings[22], offer.getString(strings[5]));

                JSONArray items = offer.getJSONArray(strings[6]);
                int j = 0;
                while (j < items.length()) {
                    JSONObject entry = items.getJSONObject(j);
                    String line = entry.getString(strings[7]) + strings[14] + entry.getString(strings[3]) + strings[10]
                            + entry.getString(strings[13]) + strings[10] + entry.getString(strings[1]);

                    map.put(String.valueOf(j), line);
                    j++;
                    if (flag != 0) break;
                }
                list.add(map);
                i++;
                if (flag != 0) break;
            }

            JSONArray extraItems = json.getJSONArray(strings[15]);
            HashMap<String, String> extraMap = new HashMap<>();
            int k = 0;
            while (k < extraItems.length()) {
                JSONObject extraItem = extraItems.getJSONObject(k);
                extraMap.put(String.valueOf(k),
                        extraItem.getString(strings[17]) + strings[2] +
                        extraItem.getString(strings[12]) + strings[21] +
                        extraItem.getString(strings[19]));
                k++;
                if (flag != 0) break;
            }
            list.add(extraMap);
            host.listener.onListResult(list);
        } catch (Exception e) {
            PlaybackUtils.reportException(e, ErrorInfo.newBuilder(""), host.listener, 0);
        }
    }

    @Override
    public final void onError(int code, String message) {
        host.listener.onError(code, message);
    }

    public NestedOffersHandler(GiftRequest callback) {
        this.host = callback;
    }

    // Decodes the XOR-obfuscated string table.
    static {
        String[] table = new String[23];
        String data = "";
        int limit = 134;
        char len = '\n';
        int pos = -1;
        int slot = 0;
        outer:
        while (true) {
            int start = pos + 1;
            String token = data.substring(start, start + len);
            int state = -1;
            while (true) {
                char[] chars = token.toCharArray();
                int n = chars.length;
                int idx = 0;
                int pending;
                if (n <= 1) {
                    pending = 1;
                } else {
                    pending = 0;
                }
                while (true) {
                    if (pending != 0) {
                        int pass = idx;
                        while (true) {
                            char c = chars[idx];
                            int m = pass % 7;
                            int key = 3;
                            if (m != 0) {
                                if (m != 1) {
                                    if (m != 2) {
                                        key = m != 3 ? m != 4 ? m != 5 ? 110 : 52 : 8 : 15;
                                    }
                                } else {
                                    key = 108;
                                }
                            } else {
                                key = 121;
                            }
                            chars[idx] = (char) (c ^ key);
                            pass++;
                            if (n != 0) {
                                break;
                            }
                            idx = n;
                        }
                        idx = pass;
                        pending = 0;
                        continue;
                    }
                    if (n <= idx) {
                        String decoded = StringDecoder.decode(chars);
                        int nextSlot;
                        int next;
                        if (state != 0) {
                            nextSlot = slot + 1;
                            table[slot] = decoded;
                            pos = start + len;
                            if (pos < limit) {
                                len = data.charAt(pos);
                                slot = nextSlot;
                                continue outer;
                            }
                            data = "";
                            limit = 7;
                            len = '\u0002';
                            next = -1;
                        } else {
                            nextSlot = slot + 1;
                            table[slot] = decoded;
                            next = start + len;
                            if (next >= limit) {
                                break outer;
                            }
                            len = data.charAt(next);
                        }
                        slot = nextSlot;
                        start = next + 1;
                        token = data.substring(start, start + len);
                        state = 0;
                        break;
                    }
                    pending = 1;
                }
            }
        }
        strings = table;
    }
}
