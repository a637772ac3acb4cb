package org.eldatia.mintlib;

import app.ui.click.PlaybackUtils;

import org.json.JSONObject;

import unnamed.ErrorInfo;
import unnamed.Strings;

public final class ResultResponseHandler implements JsonCallback {
    public final ResendErrorHandler owner;

    public ResultResponseHandler(ResendErrorHandler owner) {
        this.owner = owner;
    }

    public static final String[] keys;

    static {
        // Each segment is XORed with a repeating seven-value key
        String[] decoded = new String[3];
        char length = '\u0006';
        int index = -1;
        int count = 0;
        while (true) {
            int start = index + 1;
            char[] chars = android.support.v4.media.session.SegmentChars.slice(start, length, "", start);
            int pos = 0;
            do {
                int k = pos % 7;
                chars[pos] = (char) (chars[pos] ^ (k != 0
                        ? k != 1 ? k != 2 ? k != 3 ? k != 4 ? k != 5 ? 50 : 88 : 48 : 28 : 84 : 119 : 62));
                pos++;
            } while (pos < chars.length);
            decoded[count++] = Strings.fromChars(chars);
            index = start + length;
            if (index >= 21) {
                break;
            }
            length = "".charAt(index);
        }
        keys = decoded;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        try {
            int status = response.getInt(keys[1]);
            String message = response.getString(keys[2]);
            try {
                if (status == 2) {
                    owner.listener.onError(response.getInt(keys[0]), message);
                } else if (status == 1) {
                    owner.listener.onSuccess(message);
                }
            } catch (Exception e) {
                throw e;
            }
        } catch (Exception e) {
            PlaybackUtils.reportException(e, ErrorInfo.newBuilder(""), owner.listener, 0);
        }
    }

    @Override
    public final void onError(int errorType, String errorMessage) {
        owner.listener.onError(errorType, errorMessage);
    }
}
