package org.eldatia.mintlib;

import app.ui.click.PlaybackUtils;

import org.json.JSONObject;

import unnamed.CharArrays;
import unnamed.ErrorInfo;

public final class OptionalStringResponseHandler implements JsonCallback {

    public static final String[] KEYS;

    public final PopupRequest callbacks;

    public OptionalStringResponseHandler(PopupRequest callback) {
        callbacks = callback;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        try {
            String[] keys = KEYS;
            if (response.has(keys[0])) callbacks.listener.onSuccess(response.getString(keys[1]));

        } catch (Exception x) {
            PlaybackUtils.reportException(x, ErrorInfo.createBuilder(""), callbacks.listener, 0);
        }
    }

    @Override
    public final void onError(int error, String message) {
        callbacks.listener.onError(error, message);
    }

    static {
        // Decodes the length-prefixed, XOR-masked lookup keys.
        String[] decoded = new String[2];
        char length = '\u0006';
        int position = -1;
        int count = 0;

        while (true) {
            int start = position + 1;
            char[] chars = android.support.v4.media.session.SegmentChars.slice(start, length, "", start);
            int size = chars.length;
            int index = 0;

            do {
                char mask;
                switch (index % 7) {
                    case 0:
                        mask = 77;
                        break;
                    case 1:
                        mask = 97;
                        break;
                    case 2:
                        mask = 25;
                        break;
                    case 3:
                        mask = 68;
                        break;
                    case 4:
                        mask = 57;
                        break;
                    case 5:
                        mask = 99;
                        break;
                    default:
                        mask = 44;
                }

                chars[index] = (char) (chars[index] ^ mask);
                index++;
            } while (index < size);

            decoded[count++] = CharArrays.asString(chars);
            position = start + length;
            if (position >= 13) {
                break;
            }
            length = "".charAt(position);
        }

        KEYS = decoded;
    }
}
