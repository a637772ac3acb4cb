package org.eldatia.mintlib;

import app.ui.click.PlaybackUtils;

import com.android.volley.Response;
import com.oblario.offers.account.RetrieveRequestCallback;

import org.json.JSONObject;

import unnamed.ErrorInfo;
import unnamed.StringDecoder;

/**
 * Generic-response listener capable of differentiating success and error
 * payloads before delegating to the supplied callback.
 */
public final class RetrieveResponseListener implements Response.Listener {

    /**
     * Keys read from the response.
     */
    public static final String[] responseKeys;

    static {
        String[] keys = new String[4];
        int slot = unpack("", 15, 7, keys, 0);
        unpack("", 13, 6, keys, slot);
        responseKeys = keys;
    }

    /**
     * Callback receiving the raw payload or error notification.
     */
    public final ResultCallback listener;

    /**
     * Decodes the length-prefixed segments of a packed string into consecutive
     * slots of the target array and returns the next free slot.
     */
    private static int unpack(String packed, int packedLength, int firstLength, String[] target, int slot) {
        int start = 0;
        int length = firstLength;
        while (true) {
            char[] chars = packed.substring(start, start + length).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                chars[i] ^= mask(i);
            }
            target[slot++] = StringDecoder.fromChars(chars);
            int end = start + length;
            if (end >= packedLength) {
                return slot;
            }
            // the character after a segment holds the length of the next one
            length = packed.charAt(end);
            start = end + 1;
        }
    }

    /**
     * XOR mask applied to the character at the given position of an encoded segment.
     */
    private static int mask(int index) {
        switch (index % 7) {
            case 0: return 65;
            case 1: return 60;
            case 2: return 32;
            case 3: return 98;
            case 4: return 96;
            case 5: return 115;
            default: return 114;
        }
    }

    public RetrieveResponseListener(RetrieveRequestCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(Object jobj) {
        JSONObject response = (JSONObject)jobj;
        try {

            if(response.has(RetrieveResponseListener.responseKeys[2]) && response.getInt(RetrieveResponseListener.responseKeys[3])<1) {
                this.listener.onError(response.getInt(RetrieveResponseListener.responseKeys[3]), response.getString(RetrieveResponseListener.responseKeys[1]));
            } else {
            	this.listener.onSuccess(response.getString(RetrieveResponseListener.responseKeys[0]));
            }
        }catch (Exception e) {
            PlaybackUtils.reportException(e, ErrorInfo.withPrefix(""), this.listener, 0);
        }
    }
}
