package org.eldatia.mintlib;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorInfo;
import unnamed.StringDecoder;

public final class ChatUploadResponseListener implements com.android.volley.Response.Listener {

    public final ImageUploadTask callback;
    public static final String[] strings;

    public ChatUploadResponseListener(ImageUploadTask callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object rawResponse) {
        com.android.volley.NetworkResponse response = (com.android.volley.NetworkResponse) rawResponse;
        int flag = DeviceInfo.revision;
        try {
            JSONObject json = new JSONObject(new String(response.data));
            int rc = json.getInt(strings[5]);

            if (rc == 1) {
                long serverTimeMs = Long.parseLong(OfferCache.getValue(strings[11]));
                ArrayList<HashMap<String, String>> rows = new ArrayList<>();
                JSONArray data = json.getJSONArray(strings[10]);

                int i = 0;
                while (i < data.length()) {
                    JSONObject item = data.getJSONObject(i);
                    HashMap<String, String> entry = new HashMap<>();

                    entry.put(strings[8], item.getString(strings[17]));
                    entry.put(strings[14], item.getString(strings[1]));
                    entry.put(strings[0], item.getString(strings[7]));
                    entry.put(strings[6], item.getString(strings[4]));
                    entry.put(strings[2], item.getString(strings[12]));
                    entry.put(strings[16], item.getString(strings[15]));

                    long endSec = Long.parseLong(item.getString(strings[9]));
                    entry.put(strings[13], String.valueOf(endSec * 1000L - serverTimeMs));

                    rows.add(entry);
                    i++;
                    if (flag != 0) break;
                }

                callback.callback.onListResult(rows);
                if (flag == 0) return;
            }
            String msg = json.getString(strings[3]);
            callback.callback.onError(rc, msg);
        } catch (JSONException | NumberFormatException e) {
            callback.callback.onError(0, ErrorInfo.newBuilder("").append(e.getMessage()).toString());
        }
    }

    // Decodes the XOR-obfuscated string table.
    static {
        String[] table = new String[18];
        String data = "";
        int limit = 101;
        int pos = -1;
        char len = '\u0004';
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
                            chars[idx] = (char) ((m != 0
                                    ? m != 1 ? m != 2 ? m != 3 ? m != 4 ? m != 5 ? 117 : 54 : 57 : 72 : 85 : 5 : 52)
                                    ^ c);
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
                            limit = 8;
                            next = -1;
                            len = '\u0005';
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
