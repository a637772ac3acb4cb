package org.eldatia.mintlib;

import android.content.Context;

import org.json.JSONObject;

import app.ui.click.PlaybackUtils;

public final class PreferencesResponseHandler implements JsonCallback {
    public static final String[] PREF_KEYS;
    public final LoginRequest owner;

    // XOR-decodes the preference keys from two chunked sources
    static {
        String[] keys = new String[4];
        String source = "";
        int limit = 12;
        int offset = -1;
        char chunkLength = '\u0004';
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
                            chars[index] = (char) ((slot != 0
                                    ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 96 : 38 : 48 : 122 : 60 : 15
                                    : 88) ^ ch);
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
                            limit = 11;
                            end = -1;
                            chunkLength = '\u0003';
                        } else {
                            next = count + 1;
                            keys[count] = text;
                            end = start + chunkLength;
                            if (end >= limit) {
                                PREF_KEYS = keys;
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
            Context context = this.owner.context;
            String[] keys = PreferencesResponseHandler.PREF_KEYS;
            ServerApi.putValue(context, keys[0], json.getString(keys[3]));
            ServerApi.putValue(this.owner.context, keys[2], json.getString(""));
            this.owner.callback.onSuccess(keys[1]);
        } catch (Exception e) {
            ResultCallback callback = this.owner.callback;
            PlaybackUtils.reportException(e, unnamed.ErrorInfo.begin(""), callback, 0);
        }
    }

    public PreferencesResponseHandler(LoginRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(int code, String message) {
        this.owner.callback.onError(code, message);
    }
}
