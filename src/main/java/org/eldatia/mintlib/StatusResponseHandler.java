/*
 * Turns a JSON status response into calls on the owning StatusRequest's listener. The integer
 * status is read under a key decoded at class load; a status of 10 reports empty, and other values
 * arrive as their decimal string. Parse failures and transport errors go to the same listener.
 */
package org.eldatia.mintlib;

import app.ui.click.PlaybackUtils;

import org.json.JSONObject;

import unnamed.ErrorInfo;
import unnamed.Strings;

public final class StatusResponseHandler implements JsonCallback {
    public final StatusRequest owner;

    public StatusResponseHandler(StatusRequest owner) {
        this.owner = owner;
    }

    /**
     * The JSON field name read by onSuccess, set once by the static block below.
     */
    public static final String key;

    static {
        // Each char is XORed with a repeating seven-value key
        char[] chars = "".toCharArray();
        int pos = 0;
        do {
            int k = pos % 7;
            chars[pos] = (char) (chars[pos] ^ (k != 0
                    ? k != 1 ? k != 2 ? k != 3 ? k != 4 ? k != 5 ? 1 : 32 : 72 : 47 : 95 : 111 : 42));
            pos++;
        } while (pos < chars.length);
        key = Strings.fromChars(chars);
    }

    @Override
    public final void onSuccess(JSONObject response) {
        int flag = DeviceInfo.flag;
        try {
            // getInt throws if the field is missing or not numeric; the outer catch reports that
            // through the listener.
            int status = response.getInt(key);
            try {
                if (status == 10) {
                    owner.listener.onEmpty();
                    if (flag == 0) {
                        return;
                    }
                }
                // For example, a status of 3 reaches the listener as the string "3".
                owner.listener.onSuccess(String.valueOf(status));
            } catch (Exception e) {
                throw e;
            }
        } catch (Exception e) {
            PlaybackUtils.reportException(e, ErrorInfo.newBuilder(""), owner.listener, 0);
        }
    }

    @Override
    public final void onError(int errorType, String errorMessage) {
        // Transport errors pass through unchanged.
        owner.listener.onError(errorType, errorMessage);
    }
}
