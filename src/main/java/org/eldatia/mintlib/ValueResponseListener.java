/*
 * Handles a Volley response by casting it to a JSONObject and reading a nested status string: the
 * object under keys[3], then its string under keys[2]. The result always reaches the listener's
 * onError, with code 1 on success and -9 otherwise. On success it also sets
 * DeviceInfo.fallbackEnabled and stores the encrypted status in ApiConfig's shared preferences.
 */
package org.eldatia.mintlib;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ValueResponseListener implements com.android.volley.Response.Listener {

    public final ErrorCallback listener;
    public static final String[] keys = decodeKeys();

    public ValueResponseListener (ErrorCallback listener) {
        this.listener = listener;
    }

    // The lookup keys are stored XOR-masked in two blocks of length-prefixed segments
    private static String[] decodeKeys() {
        String[] result = new String[4];
        int next = unpack("", 25, 16, result, 0);
        unpack("", 12, 5, result, next);
        return result;
    }

    /**
     * Segment layout: firstLength chars, then a length char, then that many chars, repeating until
     * a segment ends at or past total; it returns the next free index.
     */
    private static int unpack(String packed, int total, int firstLength, String[] out, int index) {
        int start = 0;
        int length = firstLength;
        while (true) {
            char[] chars = packed.substring(start, start + length).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                chars[j] ^= mask(j);
            }
            out[index++] = StringDecoder.fromChars(chars);
            int end = start + length;
            if (end >= total) {
                return index;
            }
            length = packed.charAt(end);
            start = end + 1;
        }
    }

    /**
     * Position 4 has no case of its own, so positions 4 and 6 in each group of seven both get 20.
     */
    private static int mask(int position) {
        switch (position % 7) {
            case 0: return 69;
            case 1: return 122;
            case 2: return 41;
            case 3: return 4;
            case 5: return 40;
            default: return 20;
        }
    }

    @Override
    public final void onResponse(Object o) {
        JSONObject response = (JSONObject) o;
        try {
            String status_update = response.getJSONObject(keys[3]).getString(keys[2]);
            if (status_update.equals("")) {
                listener.onError(-9, DeviceInfo.decodedStrings[33] + DeviceInfo.decodedStrings[27]);
            } else if (status_update.matches(keys[0])) {
                DeviceInfo.fallbackEnabled = true;
                // The status is matched in plain form, but only its encrypted form is saved under
                // keys[1]; apply writes the preference asynchronously.
                String encrypted = StringCodec.encrypt(status_update);
                ApiConfig.sp.edit().putString(keys[1], encrypted).apply();
                listener.onError(1, "");
            } else {
                listener.onError(-9, ApiConfig.describe(status_update));
            }
        } catch (Exception e) {
            listener.onError(-9, ApiConfig.describe(e.getMessage()));
        }
    }
}
