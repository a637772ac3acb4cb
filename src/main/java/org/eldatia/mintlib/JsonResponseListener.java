/*
 * Handles a string response from Volley by parsing it as JSON and passing the outcome to the
 * ResultCallback given at construction. Field names come from the fieldNames table built at class
 * load. A parse failure, or any exception while reading fields, goes to
 * PlaybackUtils.reportException. When the presence field exists and the status code is below 1,
 * onError is called and, while DeviceInfo.revision is zero, the method returns. Otherwise the
 * success field is passed to onSuccess.
 */
package org.eldatia.mintlib;

import app.ui.click.PlaybackUtils;

import com.oblario.offers.account.Deeplink;

import org.json.JSONObject;

public final class JsonResponseListener implements com.android.volley.Response.Listener {

    /**
     * Receives every outcome; the constructor stores a Deeplink.DeeplinkCallback here, so that
     * type is used as a ResultCallback.
     */
    public final ResultCallback callback;

    @Override
    public final void onResponse(Object response) {
        // Assumes the request delivers a String; any other type throws ClassCastException outside
        // both try blocks.
        String responseJson = (String) response;
        boolean watchArmed = DeviceInfo.revision != 0;

        JSONObject jsonResponse;
        try {
            jsonResponse = new JSONObject(responseJson);
        } catch (Exception e) {
            PlaybackUtils.reportException(e, unnamed.ErrorInfo.describe(""),
                    callback, 0);
            return;
        }

        try {
            // The status code is checked only when fieldNames[2] is present; responses without it
            // go straight to the success field.
            boolean hasKey = jsonResponse.has(fieldNames[2]);
            if (hasKey) {
                // Zero or below counts as failure: 0 or -1 calls onError, while 1 goes on to the
                // success path.
                int statusCode = jsonResponse.getInt(fieldNames[0]);
                if (statusCode < 1) {
                    callback.onError(jsonResponse.getInt(fieldNames[0]),
                            jsonResponse.getString(fieldNames[1]));
                    if (!watchArmed) {
                        return;
                    }
                }
            }
            // A missing success field throws JSONException, which is caught below and reported
            // instead of calling onSuccess.
            String successData = jsonResponse.getString(fieldNames[3]);
            callback.onSuccess(successData);
        } catch (Exception e) {
            PlaybackUtils.reportException(e, unnamed.ErrorInfo.describe(""),
                    callback, 0);
        }
    }

    public JsonResponseListener(Deeplink.DeeplinkCallback listener) {
        callback = listener;
    }

    /**
     * Four names used by onResponse: index 0 is the status code, 1 the message, 2 the presence
     * check and 3 the success data.
     */
    public static final String[] fieldNames;

    static {
        // Entries are length-prefixed and XOR-masked, spread over two packed strings
        String[] decoded = new String[4];
        String packed = "";
        int packedLength = 14;
        int offset = -1;
        int chunkLength = 6;
        int count = 0;
        boolean lastPart = false;
        while (true) {
            int start = offset + 1;
            // Each chunk starts just after the previous length char. With offset -1 and
            // chunkLength 6, chars 0 to 5 are read, offset becomes 6, and the char at 6 gives the
            // next chunk's length.
            char[] chars = packed.substring(start, start + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int position = index % 7;
                int mask = position != 0
                        ? position != 1 ? position != 2 ? position != 3 ? position != 4 ? position != 5 ? 68 : 33 : 124 : 93 : 89 : 70
                        : 61;
                chars[index] = (char) (chars[index] ^ mask);
            }
            decoded[count++] = unnamed.Strings.fromChars(chars);
            offset = start + chunkLength;
            // When the first packed string is used up, the walk switches once to the second; when
            // that is used up too, the loop ends.
            if (offset < packedLength) {
                chunkLength = packed.charAt(offset);
            } else if (lastPart) {
                break;
            } else {
                lastPart = true;
                packed = "";
                packedLength = 14;
                offset = -1;
                chunkLength = 6;
            }
        }
        fieldNames = decoded;
    }
}
