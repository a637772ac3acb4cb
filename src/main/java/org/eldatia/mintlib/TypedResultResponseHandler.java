package org.eldatia.mintlib;

import java.util.HashMap;

import app.ui.click.PlaybackUtils;

import org.json.JSONObject;

import unnamed.CharArrays;
import unnamed.ErrorInfo;

public final class TypedResultResponseHandler implements JsonCallback {

    public static final String[] KEYS;

    public final QuizAnswerRequest callbacks;

    public TypedResultResponseHandler(QuizAnswerRequest callback) {
        callbacks = callback;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        int debugMask = DeviceInfo.revision;
        try {
            String[] keys = KEYS;
            int eventType = response.getInt(keys[3]);

            HashMap<String, String> eventData = new HashMap<>();
            eventData.put(keys[2], "" + eventType);

            if (eventType == 2) {
                eventData.put(keys[9], response.getString(keys[7]));
                eventData.put(keys[8], response.getString(keys[5]));

                if (debugMask == 0) {
                    callbacks.listener.onMapResult(eventData);
                    return;
                }
            }
            if (eventType == 1) {
                eventData.put(keys[7], response.getString(keys[7]));
                eventData.put(keys[1], response.getString(keys[6]));
                eventData.put(keys[0], response.getString(keys[4]));
            }

            callbacks.listener.onMapResult(eventData);

        } catch (Exception x) {
            PlaybackUtils.reportException(x, ErrorInfo.createBuilder(""), callbacks.listener, 0);
        }
    }

    @Override
    public final void onError(int error, String message) {
        callbacks.listener.onError(error, message);
    }

    static {
        // Decodes the length-prefixed, XOR-masked lookup keys from two encoded blocks.
        String[] decoded = new String[10];
        String source = "";
        char length = '\u0006';
        int limit = 57;
        int position = -1;
        int count = 0;
        boolean secondSource = false;

        while (true) {
            int start = position + 1;
            char[] chars = source.substring(start, start + length).toCharArray();
            int size = chars.length;
            int index = 0;

            do {
                char mask;
                switch (index % 7) {
                    case 0:
                        mask = 113;
                        break;
                    case 1:
                        mask = 30;
                        break;
                    case 2:
                        mask = 124;
                        break;
                    case 3:
                        mask = 16;
                        break;
                    case 4:
                        mask = 102;
                        break;
                    case 5:
                        mask = 64;
                        break;
                    default:
                        mask = 110;
                }

                chars[index] = (char) (chars[index] ^ mask);
                index++;
            } while (index < size);

            decoded[count++] = CharArrays.asString(chars);
            position = start + length;
            if (position < limit) {
                length = source.charAt(position);
            } else if (secondSource) {
                break;
            } else {
                secondSource = true;
                source = "";
                limit = 9;
                length = '\u0003';
                position = -1;
            }
        }

        KEYS = decoded;
    }
}
