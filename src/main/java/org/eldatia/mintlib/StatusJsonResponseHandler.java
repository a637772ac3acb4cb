package org.eldatia.mintlib;

import app.ui.click.PlaybackUtils;

import org.json.JSONObject;

import unnamed.CharArrays;
import unnamed.ErrorInfo;

public final class StatusJsonResponseHandler implements JsonCallback {

    public static final String[] KEYS;

    public final TicketRequest callbacks;

    public StatusJsonResponseHandler(TicketRequest callbackHolder) {
        callbacks = callbackHolder;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        int debugMask = DeviceInfo.revision;
        try {
            String[] keys = KEYS;
            int statusCode = response.getInt(keys[0]);
            String statusMessage = response.getString(keys[1]);

            if (statusCode == 2) {
                callbacks.listener.onError(statusCode, statusMessage);
                if (debugMask == 0) {
                    return;
                }
            }

            callbacks.listener.onSuccess(statusMessage);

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
                        mask = 84;
                        break;
                    case 1:
                        mask = 94;
                        break;
                    case 2:
                        mask = 122;
                        break;
                    case 3:
                        mask = 35;
                        break;
                    case 4:
                        mask = 42;
                        break;
                    case 5:
                        mask = 62;
                        break;
                    default:
                        mask = 84;
                }

                chars[index] = (char) (chars[index] ^ mask);
                index++;
            } while (index < size);

            decoded[count++] = CharArrays.asString(chars);
            position = start + length;
            if (position >= 14) {
                break;
            }
            length = "".charAt(position);
        }

        KEYS = decoded;
    }
}
