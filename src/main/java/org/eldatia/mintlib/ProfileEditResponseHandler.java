package org.eldatia.mintlib;

import org.json.JSONObject;

import app.ui.click.PlaybackUtils;

public final class ProfileEditResponseHandler implements JsonCallback {
    public static final String[] JSON_KEYS;
    public final ProfileEditRequest holder;

    // XOR-decodes the response keys
    static {
        String[] keys = new String[2];
        char chunkLength = '\u0007';
        int offset = -1;
        int count = 0;
        decode: while (true) {
            int start = offset + 1;
            char[] chars = android.support.v4.media.session.SegmentChars.slice(start, chunkLength, "", start);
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
                                ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 13 : 8 : 56 : 87 : 65 : 91 : 37));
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
                    int next = count + 1;
                    keys[count] = text;
                    offset = start + chunkLength;
                    if (offset < 14) {
                        chunkLength = "".charAt(offset);
                        count = next;
                        break;
                    }
                    JSON_KEYS = keys;
                    break decode;
                }
                pending = 1;
            }
        }
    }

    @Override
    public final void onSuccess(JSONObject json) {
        try {
            String[] keys = ProfileEditResponseHandler.JSON_KEYS;
            if (json.getInt(keys[1]) == 1) {
                holder.profileCallback.onSuccess(json.getString(keys[0]));
            }
        } catch (Exception e) {
            ResultCallback callback = holder.profileCallback;
            PlaybackUtils.reportException(e, unnamed.ErrorInfo.begin(""), callback, 0);
        }
    }

    public ProfileEditResponseHandler(ProfileEditRequest request) {
        this.holder = request;
    }

    @Override
    public final void onError(int code, String message) {
        holder.profileCallback.onError(code, message);
    }
}
