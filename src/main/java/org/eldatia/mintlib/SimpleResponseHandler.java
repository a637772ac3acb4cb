package org.eldatia.mintlib;

import java.util.HashMap;

import app.ui.click.PlaybackUtils;

import org.json.JSONObject;

import unnamed.ErrorInfo;
import unnamed.StringDecoder;

public final class SimpleResponseHandler implements JsonCallback {

    public static final String[] strings;
    public final RefsRequest host;

    @Override
    public final void onSuccess(JSONObject response) {
        try {
            HashMap<String, String> result = new HashMap<>();

            String[] strings = SimpleResponseHandler.strings;
            result.put(strings[0], response.getString(strings[3]));
            result.put(strings[1], response.getString(strings[2]));

            this.host.listener.onMapResult(result);
        } catch (Exception e) {
            PlaybackUtils.reportException(e, ErrorInfo.newBuilder(""), this.host.listener, 0);
        }
    }

    @Override
    public final void onError(int statusCode, String msg) {
        this.host.listener.onError(statusCode, msg);
    }

    public SimpleResponseHandler(RefsRequest callback) {
        this.host = callback;
    }

    // Decodes the XOR-obfuscated string table.
    static {
        String[] table = new String[4];
        String data = "";
        int pos = -1;
        char len = '\u0003';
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
                            chars[idx] = (char) (c ^ (m != 0
                                    ? m != 1 ? m != 2 ? m != 3 ? m != 4 ? m != 5 ? 24 : 92 : 94 : 59 : 95 : 112
                                    : 46));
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
                            if (pos < 8) {
                                len = data.charAt(pos);
                                slot = nextSlot;
                                continue outer;
                            }
                            data = "";
                            next = -1;
                            len = '\u0004';
                        } else {
                            nextSlot = slot + 1;
                            table[slot] = decoded;
                            next = start + len;
                            if (next >= 8) {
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
