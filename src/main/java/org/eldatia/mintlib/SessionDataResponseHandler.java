package org.eldatia.mintlib;

import java.util.HashMap;

import app.ui.click.PlaybackUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CharArrays;
import unnamed.ErrorInfo;

public final class SessionDataResponseHandler implements JsonCallback {

    public static final String[] KEYS;

    public final BalanceRequest callbacks;

    public SessionDataResponseHandler(BalanceRequest callback) {
        callbacks = callback;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        try {
            HashMap<String, String> eventData = new HashMap<>();

            String[] keys = KEYS;
            eventData.put(keys[1], response.getString(""));
            eventData.put(keys[0], response.getString(""));

            callbacks.listener.onMapResult(eventData);

            if (response.has("")) {
                JSONArray offers = response.getJSONArray("");
                OfferCache.saveOffers(callbacks.context, offers);
                callbacks.listener.onSuccess("");
            }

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
        char length = '\u0007';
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
                        mask = 33;
                        break;
                    case 1:
                        mask = 117;
                        break;
                    case 2:
                        mask = 105;
                        break;
                    case 3:
                        mask = 47;
                        break;
                    case 4:
                        mask = 8;
                        break;
                    case 5:
                        mask = 84;
                        break;
                    default:
                        mask = 94;
                }

                chars[index] = (char) (chars[index] ^ mask);
                index++;
            } while (index < size);

            decoded[count++] = CharArrays.asString(chars);
            position = start + length;
            if (position >= 12) {
                break;
            }
            length = "".charAt(position);
        }

        KEYS = decoded;
    }
}
