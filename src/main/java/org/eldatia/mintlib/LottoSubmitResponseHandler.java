package org.eldatia.mintlib;

import java.util.HashMap;

import org.json.JSONObject;

import app.ui.click.PlaybackUtils;

public final class LottoSubmitResponseHandler implements JsonCallback {
    public static final String[] OFFER_KEYS;
    public final LottoSubmitRequest owner;

    // XOR-decodes the offer keys from two chunked sources
    static {
        String[] keys = new String[16];
        String source = "";
        int limit = 123;
        int offset = -1;
        char chunkLength = '\u0005';
        int count = 0;
        decode: while (true) {
            int start = offset + 1;
            String chunk = source.substring(start, start + chunkLength);
            int phase = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int length = chars.length;
                int index = 0;
                int pending;
                if (length <= 1) {
                    pending = 1;
                } else {
                    pending = 0;
                }
                while (true) {
                    if (pending != 0) {
                        int pos = index;
                        while (true) {
                            char ch = chars[index];
                            int slot = pos % 7;
                            chars[index] = (char) (ch ^ (slot != 0
                                    ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 40 : 87 : 100 : 126 : 46 : 43
                                    : 34));
                            pos++;
                            if (length != 0) {
                                break;
                            }
                            index = length;
                        }
                        index = pos;
                        pending = 0;
                        continue;
                    }
                    if (length <= index) {
                        String text = unnamed.Strings.fromChars(chars);
                        int next;
                        int end;
                        if (phase != 0) {
                            next = count + 1;
                            keys[count] = text;
                            offset = start + chunkLength;
                            if (offset < limit) {
                                chunkLength = source.charAt(offset);
                                count = next;
                                continue decode;
                            }
                            source = "";
                            limit = 22;
                            end = -1;
                            chunkLength = '\u000b';
                        } else {
                            next = count + 1;
                            keys[count] = text;
                            end = start + chunkLength;
                            if (end >= limit) {
                                OFFER_KEYS = keys;
                                break decode;
                            }
                            chunkLength = source.charAt(end);
                        }
                        count = next;
                        start = end + 1;
                        chunk = source.substring(start, start + chunkLength);
                        phase = 0;
                        break;
                    }
                    pending = 1;
                }
            }
        }
    }

    @Override
    public final void onSuccess(JSONObject json) {
        try {
            HashMap<String, String> map = new HashMap<>();
            String[] keys = LottoSubmitResponseHandler.OFFER_KEYS;
            map.put(keys[6], json.getString(keys[3]));
            map.put(keys[1], json.getString(keys[7]));
            map.put(keys[0], json.getString(keys[2]));
            map.put(keys[12], json.getString(keys[14]));
            map.put(keys[4], json.getString(keys[15]));
            map.put(keys[8], json.getString(keys[10]));
            map.put(keys[5], json.getString(keys[11]));
            map.put(keys[13], json.getString(keys[9]));
            this.owner.callback.onMapResult(map);
        } catch (Exception exception) {
            ResultCallback callback = this.owner.callback;
            PlaybackUtils.reportException(exception, unnamed.ErrorInfo.begin(""), callback, 0);
        }
    }

    public LottoSubmitResponseHandler(LottoSubmitRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(int code, String message) {
        this.owner.callback.onError(code, message);
    }
}
